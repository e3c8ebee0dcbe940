/*
 * Stand-in for the ad SDK that Midlet calls. An ad service is not rebuilt here: this class shows
 * no ad and reads no setting. It only runs the start and end flows that Midlet waits on.
 */
package flashlight;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
    
    /** Set once the start flow is done, so that startApp starts the main app. */
    static boolean startMainApp = false;
    private MIDlet midlet;
    
    public VservManager(MIDlet midlet, Hashtable configHashTable) {
        this.midlet = midlet;
    }
    
    /**
     * Runs the start flow: the main app's constructor, then back to startApp.
     */
    public void showAtStart() {
        ((Midlet)midlet).constructorMainApp();
        startMainApp = true;
        ((Midlet)midlet).startApp();
    }
    
    /**
     * Runs the end flow: the MIDlet is destroyed.
     */
    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
