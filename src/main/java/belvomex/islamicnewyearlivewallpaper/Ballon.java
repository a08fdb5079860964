/*
 * Holds a Ballon's integer x, y and vy values, which set assigns together.
 */
package belvomex.islamicnewyearlivewallpaper;

public class Ballon {
public int x,y;
public int vy;

void set(int _x,int _y,int _vy){
	this.x=_x;
	this.y=_y;
	this.vy=_vy;
	
}
	
	
}
