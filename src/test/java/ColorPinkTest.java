import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Runs the program's jobs in real windows, so it needs a display (Xvfb). */
public class ColorPinkTest
{
    @After
    public void closeWindows()
    {
        // Disposed frames are not visible, so the next startWindow skips them.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    /** Starts the desktop program as its users do and returns the program in its window. */
    private static ColorPink startWindow()
    {
        ColorPink.main(new String[0]);
        for (Frame f : Frame.getFrames())
            if (f.isVisible()) return (ColorPink) ((JFrame) f).getContentPane().getComponent(0);
        throw new AssertionError("no window");
    }

    /** True when blue pixels of the code that paint draws stand at the bottom left of the program. */
    private static boolean codeShown(ColorPink cp) throws Exception
    {
        Point p = cp.getLocationOnScreen();
        // A 100 × 20 strip along the panel's bottom-left edge, in screen coordinates.
        BufferedImage img = new Robot().createScreenCapture(
            new Rectangle(p.x, p.y + cp.getHeight() - 20, 100, 20));
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
            {
                Color c = new Color(img.getRGB(x, y));
                // A loose blue threshold, so anti-aliased text pixels still count as the blue
                // code.
                if (c.getBlue() > 200 && c.getRed() < 60 && c.getGreen() < 60) return true;
            }
        return false;
    }

    /** Waits for paint to show the given shares, then checks them, the panel colour and the code. */
    private static void assertScreen(ColorPink cp, String red, String white, int w) throws Exception
    {
        // Paint updates the labels asynchronously, so poll for up to 5 s (100 × 50 ms), then wait
        // for the event queue to drain so the screen capture sees the repainted pixels.
        for (int i = 0; i < 100 && !cp.labR.getText().equals(red); i++) Thread.sleep(50);
        new Robot().waitForIdle();
        assertEquals(red, cp.labR.getText());
        assertEquals(white, cp.labW.getText());
        // Red stays 255 and green and blue both follow the slider; 191 gives (255, 191, 191).
        assertEquals(new Color(255, w, w), cp.p2.getBackground());
        assertTrue("colour code on screen", codeShown(cp));
    }

    @Test
    public void desktopStart() throws Exception
    {
        ColorPink cp = startWindow();
        JFrame f = (JFrame) SwingUtilities.getWindowAncestor(cp);
        assertEquals("ColorPink: 赤と白によるピンクの合成 [Ver 1.0]", f.getTitle());
        assertEquals(new Dimension(400, 300), f.getSize());
        assertEquals(191, cp.sl1.getValue());
        assertScreen(cp, "赤：064 (25 %)", "白：191 (75 %)", 191);
    }

    /** The slider's own listener repaints; 128 shows that the red share truncates (49.8 gives 49). */
    @Test
    public void mixingWithTheSlider() throws Exception
    {
        ColorPink cp = startWindow();
        assertScreen(cp, "赤：064 (25 %)", "白：191 (75 %)", 191);
        SwingUtilities.invokeAndWait(() -> cp.sl1.setValue(0));
        assertScreen(cp, "赤：255 (100 %)", "白：000 (0 %)", 0);
        SwingUtilities.invokeAndWait(() -> cp.sl1.setValue(128));
        // Red is 255 − 128 = 127, and 127/255 = 49.8 % shows as 49; white shows 100 − 49 = 51.
        assertScreen(cp, "赤：127 (49 %)", "白：128 (51 %)", 128);
    }

    /** As an applet container does: no-argument constructor, added to its window, then init(). */
    @Test
    public void appletStart() throws Exception
    {
        ColorPink cp = new ColorPink();
        JFrame container = new JFrame();
        container.add(cp);
        cp.init();
        container.setSize(400, 300);
        container.setVisible(true);
        assertScreen(cp, "赤：064 (25 %)", "白：191 (75 %)", 191);
    }

    @Test
    public void paddingAndHexCode()
    {
        ColorPink cp = new ColorPink();
        assertEquals("007", cp.int3(7));
        assertEquals("0a", cp.hex2(10));
        assertEquals("ff", cp.hex2(255));
    }
}
