/*
 * Evaluates an expression read from XML and stores the result as a named context variable, either
 * at once or after a delay. parseAttributes sets the name, expression, condition, delay and delay
 * gate. execute then checks the condition and runs delayedRunnable.
 */
package app.ui.element;

import android.os.Handler;

import app.engine.GameContext;

import org.xmlpull.v1.XmlPullParser;

import template.Dimension;

public class DelayedExpressionAction extends TriggerAction {
    public String expressionText;
    public String name;
    public Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            DelayedExpressionAction.this.expression.evaluate(null, null);
            // The float becomes a string by concatenation, so a result of 3 is stored as "3.0".
            String value = "" + DelayedExpressionAction.this.expression.getValue();
            DelayedExpressionAction.this.context.setVariable(DelayedExpressionAction.this.name, value);
        }
    };
    public Dimension expression;

    public DelayedExpressionAction(GameContext context) {
        super(context);
    }

    @Override
    public boolean parseAttributes(XmlPullParser parser, String parentTag) {
        try {
            this.name = parser.getAttributeValue(null, "name");
            this.expressionText = parser.getAttributeValue(null, "expression");
            this.expression = new Dimension(this.context, null, this.expressionText, 0.0f, null, false);
            this.condition = new Dimension(this.context, null, parser.getAttributeValue(null, "condition"), 1.0f, null, false);
            String delayStr = parser.getAttributeValue(null, "delay");
            if (delayStr != null) {
                // A non-numeric delay throws, is caught, and parsing returns false.
                this.delay = Integer.parseInt(delayStr);
            }
            this.delayCondition = new Dimension(this.context, null, parser.getAttributeValue(null, "delayCondition"), 1.0f, null, false);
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
            if (this.delayCondition.getValue() == 1.0f && this.delay != 0) {
                // The no-argument Handler binds to the calling thread's Looper. A delayed run
                // therefore needs execute to be called on a thread that has one, and the variable
                // is then set on that same thread.
                new Handler().postDelayed(this.delayedRunnable, this.delay);
            } else {
                this.delayedRunnable.run();
            }
        }
    }
}
