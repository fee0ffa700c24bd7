package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network's request: no network is asked. request() answers the listener at
 * once with a blank ad of the asked size and the link http://localhost/, or with an error when the
 * size is empty.
 */
public final class AdRequest
{
    private int width;
    private int height;
    private AdListener listener;

    public AdRequest(MIDlet midlet, String appId, int width, int height, AdListener listener, String store, String flag)
    {
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public final void request()
    {
        if (width < 1 || height < 1)
        {
            listener.adsReceivedError(1);
            return;
        }
        Vector ads = new Vector();
        ads.addElement(Image.createImage(width, height));
        ads.addElement("http://localhost/");
        listener.adsReceived(ads);
    }
}
