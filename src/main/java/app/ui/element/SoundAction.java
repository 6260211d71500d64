/*
 * Plays a named sound when triggered. parseAttributes reads the sound, volume, loop and keepCur
 * attributes and preloads the sound through the controller. execute then plays it with those
 * settings.
 */
package app.ui.element;

import app.engine.GameContext;

import org.xmlpull.v1.XmlPullParser;

public class SoundAction extends TriggerAction {
    public boolean keepCurrent;
    public boolean loop;
    public String soundName;
    public float volume;

    public SoundAction(GameContext context) {
        super(context);
        this.volume = 1.0f;
        this.loop = false;
        this.keepCurrent = false;
    }

    @Override
    public boolean parseAttributes(XmlPullParser parser, String parentTag) {
        try {
            this.soundName = parser.getAttributeValue(null, "sound");
            // Without a sound attribute the action is rejected and nothing is loaded.
            if (this.soundName == null) {
                return false;
            }
            // The stored name carries the context's base path, so loadSound and playSound receive
            // the same prefixed string.
            this.soundName = this.context.soundBasePath + this.soundName;
            this.context.controller.loadSound(this.soundName);
            String s = parser.getAttributeValue(null, "volume");
            if (s != null) {
                this.volume = Float.parseFloat(s);
            }
            String s2 = parser.getAttributeValue(null, "loop");
            if (s2 != null) {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or
                // "1" give false.
                this.loop = Boolean.parseBoolean(s2);
            }
            String s3 = parser.getAttributeValue(null, "keepCur");
            if (s3 != null) {
                this.keepCurrent = Boolean.parseBoolean(s3);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void execute() {
        this.context.controller.playSound(this.soundName, this.volume, this.loop, this.keepCurrent);
    }
}
