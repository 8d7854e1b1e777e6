import processing.core.PApplet;
import processing.event.MouseEvent;

public class mandelbrot_set extends PApplet {
  
  int it = 64; // max iterations
  int s; // viewport scale
  double xp;
  double yp = 0;
  double z = 1; // zoomfactor
  int res = 1; // resolution
  
  public void setup() {
    colorMode(HSB, 100);
    // At z = 1 the shorter side spans 4 units, from -2 to 2.
    s = (width < height) ? width : height;
  }
  public void draw() {
    // mouse dragging
    if (mousePressed) {xp += (pmouseX - mouseX); yp += (pmouseY - mouseY);}
    //begin pixelmanipulation
    loadPixels();
    for (double x = 0; x < width; x += res) {
      for (double y = 0; y < height; y += res) {
        int n = -1; // counter variable
        // mandelbrot calculations
        double cr = (x+xp-width/2)/s*4*z, ci = (y+yp-height/2)/s*4*z, zr = 0, zi = 0, b = 0;
        // Stops once |z|² exceeds 4 or after it+1 steps, so n == it means the point never escaped
        // and is drawn black.
        while (n < it && zr*zr + zi*zi <= 4) {
          n++; b = zr*zr - zi*zi +cr; zi = 2*zr*zi + ci; zr = b;
        }
        // One sample fills a res×res block, cut at the right edge and the array end.
        for (int i = 0; i < res; i++) { for(int j = 0; j < res; j++) {if(x+i < width && (int)(x+i+(y+j)*width) < pixels.length) { //pixel oob checking and color
        // The hue wraps every 100 iterations to match colorMode(HSB, 100).
        pixels[(int)(x+i+(y+j)*width)] = (n < it) ? color(n%100,100,100) : color(0);// color pixel
        }}}
      }
    }
    updatePixels();
  }
    //controls 
    public void mouseWheel(MouseEvent e) {
      if (e.getCount() == 0) return; // a touchpad scroll under one notch has no direction
      z = abs(e.getCount())/e.getCount() == 1 ? z*1.1f : z/1.1f;
      // xp is in pixels at the current zoom, so it scales opposite to z, keeping xp*z fixed. The
      // mouse term shifts the view toward the cursor.
      xp = abs(e.getCount())/e.getCount() == 1 ? (xp - (mouseX - width/2)/10.98f)/1.1f : (xp + (mouseX - width/2)/10.98f)*1.1f; 
      yp = abs(e.getCount())/e.getCount() == 1 ? (yp - (mouseY - height/2)/10.98f)/1.1f : (yp + (mouseY - height/2)/10.98f)*1.1f;
    }
    public void keyPressed() {
      if (key == 'i') it *= 2; //iterations
        if (key == 'o' && it > 1) it /= 2;
      if (key == 'x') {z *= 1.1f; xp = (xp - (mouseX - width/2)/10.98f)/1.1f; yp = (yp - (mouseY - height/2)/10.98f)/1.1f;} // zoom
        if (key == 'z') {z /= 1.1f; xp = (xp + (mouseX - width/2)/10.98f)*1.1f; yp = (yp + (mouseY - height/2)/10.98f)*1.1f;}
      if (key == 'a' && res > 1) res--; // resolution
        if (key == 's') res++;
    }
    public void settings() {fullScreen();}
  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "--full-screen", "--bgcolor=#666666", "--stop-color=#cccccc", "mandelbrot_set" };
    if (passedArgs != null) {PApplet.main(concat(appletArgs, passedArgs));} else {PApplet.main(appletArgs);}
  }
}
