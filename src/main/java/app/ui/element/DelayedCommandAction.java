/*
 * Runs a command named in XML, either at once or after a delay. parseAttributes must run before
 * execute, because execute reads the command, condition, delay and delay gate that parseAttributes
 * sets. When the condition evaluates nonzero, commandRunnable either runs on the caller's thread
 * or is posted to the main thread.
 */
package app.ui.element;

import android.os.Handler;
import android.os.Looper;

import app.engine.GameContext;

import org.xmlpull.v1.XmlPullParser;

import template.Dimension;
import template.TemplateNode;

public class DelayedCommandAction extends TriggerAction {
    public String command;
    /**
     * Dispatches on the command text: "unlock" vibrates for 50 ms and then unlocks, and "vibrate"
     * only vibrates. Any other text goes to executeCommand with the target and the node's text, or
     * null text when there is no node.
     */
    public Runnable commandRunnable = new Runnable() {
        @Override
        public void run() {
            if (DelayedCommandAction.this.command.equals("unlock")) {
                DelayedCommandAction.this.context.vibrate(50L);
                DelayedCommandAction.this.context.controller.unlock();
            } else if (DelayedCommandAction.this.command.equals("vibrate")) {
                DelayedCommandAction.this.context.vibrate(50L);
            } else {
                String text = null;
                TemplateNode templateNode = DelayedCommandAction.this.node;
                if (templateNode != null) {
                    text = templateNode.getText();
                }
                DelayedCommandAction.this.context.controller.executeCommand(DelayedCommandAction.this.command, DelayedCommandAction.this.target, text);
            }
        }
    };

    public DelayedCommandAction(GameContext context) {
        super(context);
    }

    @Override
    public boolean parseAttributes(XmlPullParser parser, String parentTag) {
        try {
            this.command = parser.getAttributeValue(null, "command");
            this.condition = new Dimension(this.context, null, parser.getAttributeValue(null, "condition"), 1.0f, null, false);
            String delayStr = parser.getAttributeValue(null, "delay");
            if (delayStr != null) {
                // A non-numeric delay throws; the catch below prints it and parsing returns false.
                this.delay = Integer.parseInt(delayStr);
            }
            this.delayCondition = new Dimension(this.context, null, parser.getAttributeValue(null, "delayCondition"), 1.0f, null, false);
            parseContents(parser);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void execute() {
        this.condition.evaluate(null, null);
        if (this.condition.getValue() != 0.0f) {
            // Only a delayCondition of exactly 1 with a nonzero delay defers: delay 500 posts for
            // 500 ms on the main looper, and delay 0 runs at once. Unlike condition,
            // delayCondition is not evaluated here.
            if (this.delayCondition.getValue() == 1.0f && this.delay != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this.commandRunnable, this.delay);
            } else {
                this.commandRunnable.run();
            }
        }
    }
}
