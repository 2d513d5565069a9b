/*
 * A pink colour is mixed from red and white, shown in a Swing applet or, through main, in a
 * window. The slider sets the white amount, and each paint reads it, takes red as 255 minus white,
 * and updates both labels with values and percentages. It then fills the lower panel with RGB(255,
 * w, w) and draws that colour's hex code at the bottom. The slider listener only asks for a
 * repaint, so all derived state is refreshed in paint.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.RepaintManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorPink extends JApplet
{
    static String version = "[Ver 1.0]";
    static int appletMode = 1;

    ColorPink pf = this;
    Thread th = null;
    int colR = 0x40;
    /**
     * Starts at 255 - 64 = 191, the slider's initial value, so red and white always sum to 255.
     */
    int colW = 0xFF - colR;

    JPanel p1 = new JPanel();
    JLabel labR = new JLabel("赤：" + colR);
    JSlider sl1 = new JSlider(JSlider.HORIZONTAL,0, 0xff, colW);
    JLabel labW = new JLabel("白：" + colW);
    JPanel p2 = new JPanel();
    Border border1;
    Border border2;

	public static void main(String[] args)
    {
        ColorPink.appletMode = 0;
        JFrame f = new JFrame("ColorPink: 赤と白によるピンクの合成 " + ColorPink.version);
        f.getContentPane().add(new ColorPink("Win"));
        f.setSize(400, 300);
        f.setVisible(true);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

	public ColorPink()
    {
    }

	/**
	 * Calls init itself, because main runs the component inside a JFrame and not under an applet
	 * host.
	 */
	public ColorPink(String dummy)
    {
        init();
    }

    public void init()
    {
        Container contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout());

        border1 = BorderFactory.createLineBorder(Color.green,1);
        border2 = BorderFactory.createLineBorder(Color.orange,2);
        p1.setLayout(new GridLayout(1, 3));
        p1.add(labR);
        p1.add(sl1);
        p1.add(labW);
        contentPane.add(p1,BorderLayout.NORTH);
        p1.setBorder(border2);
        contentPane.add(p2);
        p2.setBorder(border2);

        ChangeListener chl = new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                // Only the repaint is triggered here; paint reads the slider value.
                if (e.getSource() == sl1) pf.repaint();
            }
        };
        sl1.addChangeListener(chl);
        sl1.setMajorTickSpacing(255);
        sl1.setMinorTickSpacing(10);
        sl1.setPaintLabels(true);
        sl1.setPaintTicks(true);
        pf.repaint();
    }

    public void paint(Graphics g)
    {
        colW = sl1.getValue();
        colR = 0xff - colW;
        // Integer division truncates: white 191 gives red 64, 6400 / 255 = 25, so white shows 75
        // percent.
        int pR = 100 * colR / 255;
        labR.setText("赤：" + int3(colR) + " (" + pR + " %)");
        labW.setText("白：" + int3(colW) + " (" + (100-pR) + " %)");
        p2.setBackground(new Color(255, colW, colW));
        // The panel takes its new colour in super.paint below; the repaint that setBackground
        // queued would cover the code, so it is dropped.
        RepaintManager.currentManager(p2).markCompletelyClean(p2);
        super.paint(g);
        // Drawn after super.paint so the panels do not cover the text; the baseline sits 5 pixels
        // above the bottom edge.
        int yy = getHeight();
        g.setColor(Color.BLUE);
        g.drawString(
            "# ff " + hex2(colW) + " " + hex2(colW),5,yy-5);
    }

    public String int3(int val)
    {
        // Zero-pads to three digits: 7 becomes "0007", then "007".
        String str = "000" + val;
        return str.substring(str.length()-3);
    }

    public String hex2(int val)
    {
        // Keeps two hex digits: 10 becomes "0a", 191 becomes "0bf", then "bf".
        String str = "0" + Integer.toString(val,16);
        return str.substring(str.length()-2);
    }
}
