/*
 * Shows one of four background scenes, chosen by the year index 0 to 3, with a frame animation in
 * img1 over it. right and left cycle year, swap the root layout's background and call
 * startAnimation, which rebuilds the frames for that year and posts stater to start them. send
 * snapshots the root layout to a JPEG file and offers it through a share chooser. edit, setwall
 * and the imageview1 click listener write values to SharedPreferences, and setwall also opens the
 * live wallpaper chooser. year is state shared by right, left, startAnimation, edit and setwall.
 */
package belvomex.islamicnewyearlivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Hunt extends Activity  {
	/**
	 * Root layout whose background shows the current scene; send captures it as a bitmap.
	 */
	LinearLayout uppermain;
	/**
	 * Hidden while send captures uppermain and shown again afterwards, including on both error
	 * paths.
	 */
	FrameLayout upperfg;
	/**
	 * Replaced on every startAnimation call; stater starts whichever instance is current when it
	 * runs.
	 */
	AnimationDrawable animation;
	 /**
	  * File written by send, whose path is then used for the gallery insert and the share Uri.
	  */
	 File myImage;
	 String imageName;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nyear);
        uppermain=findViewById(R.id.yearbg);
        // Starts on the year 0 background to match the initial value of year.
        uppermain.setBackgroundResource(R.drawable.ganesh100);
        upperfg=findViewById(R.id.yearfg);
        findViewById(R.id.imageview1).setOnClickListener(onButtonClick);
        // Any failure while building the animation is swallowed so the screen still opens.
        try{
        	startAnimation();
        }catch(Exception e){}
        
        
}
	 int counter = 0;
	                                                 
	 String 
	 DeviceID="",    
	emailId="",  
	rID="";    

	
	

	private void startDownload() {
		String url = " ";
		new DownloadFileAsync().execute(url);
	}

	
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... aurl) {
			
			return null;

		}

		@Override
		protected void onProgressUpdate(String... progress) {
		
			Log.d("ANDRO_ASYNC", progress[0]);
			

		}

		@Override
		protected void onPostExecute(String unused) {
			
		}
	}
	
	
	/**
	 * Current scene index, kept in 0 to 3 by right and left; it selects the background and frames
	 * and is the value saved by edit and setwall.
	 */
	int year=0;
	
	
	
	/**
	 * Steps the background back; a press at 0 wraps to 3.
	 */
	public void left(View v){
		// One before the target (year - 1, wrapping), so that right's step lands on it and shows
		// its background and animation.
		year=(year+2)%4;
		right(v);
	}

	public void right(View v){
		// Below 3 it advances by one, so after the increment year is 1, 2 or 3; at 3 it wraps to
		// 0.
		if(year<3){
			
			
			year++;
			if(year==0){
	            uppermain.setBackgroundResource(R.drawable.ganesh100);
	            
			}else if(year==1){
				uppermain.setBackgroundResource(R.drawable.ganesh200);
			}else if(year==2){
				uppermain.setBackgroundResource(R.drawable.ganesh300);
			}else if(year==3){
				// Scene 3 reuses the scene 0 background.
				uppermain.setBackgroundResource(R.drawable.ganesh100);
			}else if(year==4){
				uppermain.setBackgroundResource(R.drawable.ganesh100);
			}
			
			
			
			
		}else{
			year=0;
            uppermain.setBackgroundResource(R.drawable.ganesh100);
			
		}
		// Rebuilds the animation so its frames match the new year.
		try{
			startAnimation();
			}catch(Exception e){}
	}
	
	
	public void send(View v){
			// Hide the foreground and capture the background view as a bitmap
			upperfg.setVisibility(View.INVISIBLE);
    		// With the cache on, getDrawingCache returns the layout as currently rendered, without
    		// the hidden foreground.
    		uppermain.setDrawingCacheEnabled(true);
    		    Bitmap bitmap = uppermain.getDrawingCache();
    		    try {
    		        // Fixed folder and file name, so each send overwrites the previous image.
    		        File storagePath = new File(Environment.getExternalStorageDirectory() + "/imagic/");
        			storagePath.mkdirs();
        			imageName="imagic2014.jpg";
        			myImage = new File(storagePath,imageName);
        			
        			FileOutputStream out = new FileOutputStream(myImage);
        			try {
        			// Quality 100 is the highest JPEG quality; the finally block closes the stream
        			// even if compress or flush throws.
        			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
        			} finally {
				    out.close();
        			}
				    
    		        // Also copies the saved image into the device's MediaStore image collection.
    		        MediaStore.Images.Media.insertImage(getContentResolver(), myImage.getAbsolutePath(), myImage.getName(), myImage.getName());

    		        // Cache and foreground are restored only after the bitmap has been written to
    		        // the file.
    		        uppermain.setDrawingCacheEnabled(false);
    		        upperfg.setVisibility(View.VISIBLE);
    		        Uri uri = Uri.fromFile(myImage);
    		        // The share intent carries the saved file as a stream, and the system chooser
    		        // lists apps that accept images.
    		        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    		        sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
    		        sharingIntent.setType("image/*");
    		        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
    		        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, myImage.toString());
    		        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    		    } catch (IOException e) {
    		    	// Only the foreground is restored here; the general handler below also turns
    		    	// the drawing cache off.
    		    	upperfg.setVisibility(View.VISIBLE);
    		    	e.printStackTrace();
    		    }
    		    
    		    catch(Exception e)
    		    {
    		    	uppermain.setDrawingCacheEnabled(false);
    		    	upperfg.setVisibility(View.VISIBLE);
    		    	e.printStackTrace();
    		    }
	}

    /**
     * Attached to imageview1 in onCreate; a click stores is=false and cam="1" in the cam
     * preferences.
     */
    private View.OnClickListener onButtonClick = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview1:
			SharedPreferences sharedPreferences = getSharedPreferences("cam", MODE_PRIVATE);
	        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
	        sharedPreferencesEditor.putBoolean("is", false);
	        sharedPreferencesEditor.putString("cam", "1");
	        sharedPreferencesEditor.commit();
			break;
		
			

		}

	}
};          
              
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the activity; false is returned for every key, so the event is reported as
		// not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			
			finish();

		}

		return false;

	}
    
	public void edit(View v){
		
		
		SharedPreferences sharedPreferences = getSharedPreferences("pos", MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean("is", false);
        // Saved as text, e.g. year 2 is stored as "2".
        sharedPreferencesEditor.putString("pos", ""+year);
        sharedPreferencesEditor.commit();
		
		
	}
	
	
	public void setwall(View v){
		
		
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Do you want set this background for Islamic New year backgroumd as live wallpaper");
        alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
				
            	try {
				SharedPreferences sharedPreferences = getSharedPreferences("cube2settings", MODE_PRIVATE);
				SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

				// Background keys are numbered from 1
		        sharedPreferencesEditor.putString("set_background", "back3" + (year + 1));
				// Example: year 2 stores "back33"; commit finishes writing before the chooser
				// below is opened.
				sharedPreferencesEditor.commit();
			  
			} catch (Exception e) {
			}
				
				
    			try {
					
					Intent i = new Intent();
						// Opens the system live wallpaper picker; if no activity handles it, the
						// exception is caught and no toast appears.
						i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						startActivity(i);
						Toast.makeText(getApplicationContext(), "Set Islamic New year backgroumd  Live Wall Pappers", Toast.LENGTH_SHORT).show();
					
				}
				catch (ActivityNotFoundException ae)
				{
				}
    			
    			
    			
            }
        });
        // "No" only dismisses the dialog, and no preference is written.
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();
		
		
		
		
	}
	
	
	protected boolean _active=true ;
	protected int _splashTime=1000;
	/**
	 * Builds a fresh frame animation for the current year, shows it in img1 and schedules its
	 * start.
	 */
	protected void startAnimation() {
		
		
		try {
			animation = new AnimationDrawable();
			
			
			
			// Only one block matches a year from 0 to 3: years 0 and 3 share the same five frames,
			// year 2 has four frames starting at ganesh301, and each frame lasts 100 ms.
			if(year==0)
			{
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh100), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh101), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh102), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh103), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh104), 100);
			
				
				
			}
			if(year==1)
			{
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh200), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh201), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh202), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh203), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh204), 100);
				
			
				
				
			}
			
			if(year==2)
			{
				
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh301), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh302), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh303), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh304), 100);
				
				
			
				
				
			}
			if(year==3)
			{
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh100), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh101), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh102), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh103), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.ganesh104), 100);
			
				
				
			}
			
			 
			
			
			
		ImageView image = findViewById(R.id.img1);
		image.setImageDrawable(animation);
		 
		// Starting is posted to the view's queue because an AnimationDrawable started before its
		// view is attached and drawn may not run.
		image.post(new stater());
		} catch (Exception e) {
		}

	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each finger press restarts the current year's animation from a freshly built drawable.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			
			try{
    			startAnimation();
    			}catch(Exception e){}
			
		}
		

		// Returning true consumes every touch event, so this activity keeps receiving the rest of
		// the gesture.
		return true;
	}
	
	
	
	
	/**
	 * Posted by startAnimation and runs on the UI thread once the view is ready; it reads the
	 * animation field at run time.
	 */
	class stater implements Runnable{
		@Override
		public void run() {
			animation.start();
		}
	}
            
}
