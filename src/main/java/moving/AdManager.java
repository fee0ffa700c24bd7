/*
 * Fetches a full-screen ad image and its link through AdRequest, keeps at most one shown ad and
 * one queued ad, draws the ad with a click icon and a close icon, and turns key or touch input
 * into opening the link or dismissing the ad. The constructor starts a background thread that
 * calls requestAd again and again. adsReceived is the callback that fills the queued slot and
 * moves it into the shown slot once that slot is empty. dismissAd clears adImage so a later
 * callback can refill it. setSize must run before paintAd or handlePointer, because it sets the ad
 * area and loads the icons those methods read.
 */
package moving;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdRequest;

public final class AdManager implements AdListener {

    private Midlet midlet;
    private AdRequest adRequest;
    private int adWidth;
    private int adHeight;
    /**
     * The ad being shown; null means there is none, and dismissAd sets it back to null so
     * adsReceived can promote the next one.
     */
    public static Image adImage = null;
    /**
     * Queued ad waiting for adImage to become free; adsReceived fills it only while it is null.
     */
    private static Image pendingAdImage = null;
    private String adUrl = "";
    private String pendingAdUrl = "";
    private boolean adEnabled = true;
    /**
     * 1 makes the select key open the ad link; any other value makes it dismiss. paintAd draws one
     * of the two icons in its pressed form depending on this value.
     */
    private int focusIndex = 1;
    private static int maxFocus = 3;
    private static Image clickIcon;
    private static Image closeIcon;
    private static Image clickIconPressed;
    private static Image closeIconPressed;

    public AdManager(Midlet m) {
        midlet = m;
        Thread updateThread = new Thread(new AdRefreshTask(this));
        updateThread.start();
    }

    public final void requestAd() {
        // Requests only while at least one slot is empty; with both filled the call does nothing,
        // so the ten-second loop stops fetching until an ad is dismissed.
        if (adImage == null || pendingAdImage == null) {
            adRequest = new AdRequest(midlet, Config.appId, adWidth, adHeight, this, Config.storeName, "false");
            adRequest.request();
            System.out.println("IN GETAD");
        }
    }

    /**
     * The icons are loaded in order inside one try, so if one image fails to load, the ones after
     * it are not loaded and keep their earlier values (null on the first call).
     */
    public final void setSize(int maxWidth, int maxHeight) {
        adHeight = maxHeight;
        adWidth = maxWidth;
        try {
            clickIcon = ImageAssets.scaleImage(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
            closeIcon = ImageAssets.scaleImage(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
            clickIconPressed = ImageAssets.scaleImage(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
            closeIconPressed = ImageAssets.scaleImage(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);
        } catch (Exception e) {
            System.out.println("Full Screen Ad Image Load Error");
        }
    }

    public final void paintAd(Graphics g) {
        System.out.println("IN AD DRAW");
        // The ad is centred in the ad area; for a 240x320 area its centre is at (120,160).
        g.drawImage(adImage, adWidth / 2, adHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        if (focusIndex == 1) {
            // The click icon's top is at (adHeight + imageHeight - iconHeight) / 2, so it
            // straddles the ad's bottom edge. With adHeight 320, image 200 and icon 50 it spans
            // 235..285 while the ad ends at 260. The close icon is anchored by its bottom at (320
            // - 200 + 50) / 2 = 85, so it spans 35..85 across the ad's top edge at 60.
            g.drawImage(clickIcon, adWidth, (adHeight + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.RIGHT | Graphics.TOP);
            g.drawImage(closeIconPressed, 0, (adHeight - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.LEFT | Graphics.BOTTOM);
        } else {
            g.drawImage(clickIconPressed, adWidth, (adHeight + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.RIGHT | Graphics.TOP);
            g.drawImage(closeIcon, 0, (adHeight - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    /**
     * When adEnabled is false every key is ignored. In the full-ad state, codes -1 and -2 both
     * toggle focus between 1 and 2, and -5 acts on the focused icon. Every other code is swallowed
     * without reaching the game.
     */
    protected final void handleKey(int keyCode) {
        if (adEnabled) {
            if (GameCanvas.screenState == GameCanvas.stateFullAd) {
                switch (keyCode) {
                    case -5:
                        if (focusIndex == 1) {
                            openAdLink();
                        } else {
                            dismissAd();
                        }
                        return;

                    case -6:
                        System.out.println("Key Working");
                        return;

                    case -7:
                        return;

                    case -2:
                        if (focusIndex == 1) {
                            focusIndex = 2;
                        } else {
                            focusIndex = 1;
                        }
                        return;

                    case -1:
                        if (focusIndex == 1) {
                            focusIndex = 2;
                        } else {
                            focusIndex = 1;
                        }
                        return;
                }
                return;
            }
            // keys outside the ad state go on to the game canvas
            midlet.gameCanvas.keyPressed(keyCode);
        }
    }

    public final void handlePointer(int screenX, int screenY) {

        // The click area is x in (adWidth - iconWidth, adWidth) and y in ((adHeight + imageHeight
        // - iconHeight) / 2, (adHeight + imageHeight) / 2). With the numbers from paintAd that is
        // y 235..260, the upper half of the drawn icon. Both checks run with no else, and they
        // assume adImage and the icons are not null.
        if (screenX < adWidth && screenX > adWidth - clickIcon.getWidth()
                && screenY > (adHeight + adImage.getHeight() - clickIcon.getHeight()) / 2
                && screenY < (adHeight + adImage.getHeight()) / 2) {
            openAdLink();
        }
        // The close area is y in ((320 - 200 - 50) / 2, (320 - 200) / 2 + 50) = (35, 110) for the
        // paintAd example. Its height comes from clickIcon, and its width comes from
        // closeIconPressed.
        if (screenX < closeIconPressed.getWidth() && screenX > 0
                && screenY > (adHeight - adImage.getHeight() - clickIcon.getHeight()) / 2
                && screenY < (adHeight - adImage.getHeight()) / 2 + clickIcon.getHeight()) {
            dismissAd();
        }

    }

    private void openAdLink() {
        try {
            // The state is switched before the platform request, so it stays switched even if the
            // request throws. adImage is left in place here, unlike in dismissAd.
            midlet.gameCanvas.screenState = midlet.gameCanvas.stateScore;
            midlet.platformRequest(adUrl);
        } catch (ConnectionNotFoundException err) {
            err.printStackTrace();
        }
    }

    private void dismissAd() {
        midlet.gameCanvas.screenState = midlet.gameCanvas.stateScore;
        adImage = null;
    }

    /**
     * Element 0 of the vector is taken as the image and element 1 as the URL. If the queued slot
     * is already full, the new ad is dropped. If both slots were empty, the ad is queued and then
     * promoted at once, which leaves the queue empty again.
     */
    public final void adsReceived(Vector adsVector) {
        if (pendingAdImage == null) {
            pendingAdImage = (Image) adsVector.elementAt(0);
            pendingAdUrl = (String) adsVector.elementAt(1);
        }
        if (pendingAdImage != null && adImage == null) {
            System.out.println("john doe");
            adImage = pendingAdImage;
            adUrl = pendingAdUrl;
            pendingAdImage = null;
            pendingAdUrl = "";
        }
    }

    /**
     * Errors are ignored; the refresh thread simply requests again on its next pass.
     */
    public final void adsReceivedError(int errorStatusCode) {
    }
}
