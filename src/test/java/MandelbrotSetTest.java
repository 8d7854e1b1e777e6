import static org.junit.Assert.*;

import org.junit.Test;
import processing.core.PGraphics;
import processing.event.MouseEvent;

public class MandelbrotSetTest {

  // a headless sketch on an 80×60 canvas, set up as processing would
  mandelbrot_set sketch() {
    mandelbrot_set m = new mandelbrot_set();
    m.g = new PGraphics();
    m.g.setSize(80, 60);
    m.width = 80; m.height = 60;
    m.setup();
    return m;
  }

  int[] render(mandelbrot_set m) {
    m.draw();
    return m.pixels.clone();
  }

  // the point of the plane under pixel column px
  double re(mandelbrot_set m, int px) {
    return (px + m.xp - m.width/2)/m.s*4*m.z;
  }

  void wheel(mandelbrot_set m, int count) {
    m.mouseWheel(new MouseEvent(null, 0, MouseEvent.WHEEL, 0, m.mouseX, m.mouseY, 0, count));
  }

  void keys(mandelbrot_set m, String keys) {
    for (char k : keys.toCharArray()) {m.key = k; m.keyPressed();}
  }

  @Test
  public void drawsTheSet() {
    mandelbrot_set m = sketch();
    int[] p = render(m);
    assertEquals(m.color(0), p[30*80 + 40]); // c = 0 never escapes
    assertNotEquals(m.color(0), p[0]); // the corner escapes at once
  }

  @Test
  public void dragMovesTheView() {
    mandelbrot_set m = sketch();
    int[] before = render(m);
    m.mousePressed = true;
    m.pmouseX = 10; m.pmouseY = 10; m.mouseX = 15; m.mouseY = 12;
    int[] after = render(m);
    for (int x = 0; x < 75; x++) for (int y = 0; y < 58; y++)
      assertEquals(before[y*80 + x], after[(y+2)*80 + x+5]);
  }

  @Test
  public void wheelZoomsAtTheCursor() {
    mandelbrot_set m = sketch();
    m.mouseX = 70; m.mouseY = 50;
    double at = re(m, 70), span = re(m, 79) - re(m, 0);
    wheel(m, 1);
    assertEquals(1.1, (re(m, 79) - re(m, 0))/span, 1e-6); // out
    assertEquals(at, re(m, 70), 0.02);
    wheel(m, -1);
    assertEquals(1, (re(m, 79) - re(m, 0))/span, 1e-6); // back in
    assertEquals(at, re(m, 70), 0.02);
    wheel(m, 0); // a touchpad scroll under one notch leaves the view
    assertEquals(1, (re(m, 79) - re(m, 0))/span, 1e-6);
  }

  @Test
  public void keysZoomAsTheWheel() {
    for (int count : new int[] {1, -1}) {
      mandelbrot_set k = sketch(), w = sketch();
      k.mouseX = w.mouseX = 70; k.mouseY = w.mouseY = 50;
      keys(k, count == 1 ? "x" : "z");
      wheel(w, count);
      assertArrayEquals(new double[] {w.z, w.xp, w.yp}, new double[] {k.z, k.xp, k.yp}, 0);
    }
  }

  @Test
  public void keysSetIterations() {
    mandelbrot_set m = sketch();
    keys(m, "i");
    assertEquals(128, m.it);
    keys(m, "oooooooooo");
    assertEquals(1, m.it);
  }

  @Test
  public void keysSetResolution() {
    mandelbrot_set m = sketch();
    keys(m, "ssssss");
    assertEquals(7, m.res);
    // 7 does not divide 80; the left edge lies in the set, the right edge escapes
    m.xp = 37;
    int[] p = render(m);
    for (int y = 28; y < 35; y++) assertEquals(m.color(0), p[y*80]);
    keys(m, "aaaaaaaaaa");
    assertEquals(1, m.res);
  }
}
