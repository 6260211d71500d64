/*
 * Moves a point along a polyline read from XML: parsePoints collects Position points and an x/y
 * offset, then update picks one axis as the driving parameter and linearly interpolates the other
 * between neighbouring points. The driving value is the first point's coordinate plus the time
 * given, and both results get the offsets added. getX and getY return what the last update stored,
 * so parsePoints has to succeed before update is called.
 */
package app.animation;

import java.io.IOException;
import java.util.ArrayList;

import app.engine.GameContext;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import template.Dimension;

public class MotionPath
{
    /**
     * Passed to every Dimension built while parsing.
     */
    public GameContext context;
    public ArrayList<PathPoint> points;
      
    /**
     * Offsets parsed from the opening tag and added to both output coordinates in every branch of
     * the update methods.
     */
    public Dimension xValue;
    public Dimension yValue;
    public float x, y;
    /**
     * Set by parsePoints when the first-to-last span is larger in y than in x; update then drives
     * along y through updateHorizontal.
     */
    public boolean horizontal;

    public MotionPath(final GameContext context)
    {
        super();
        this.context = context;
        
        this.points = new ArrayList<PathPoint>();
    }
    
    /**
     * Treats y as the parameter and interpolates x from the segment whose y range holds timeY.
     * Example with points (0,0) and (10,20) and zero offsets: time 5 gives timeY 5 and frac 5/20 =
     * 0.25, so x = 2.5 and y = 5. Reads points.get(0), so at least one point is needed, and the
     * interpolation branch reads two.
     */
    public final void updateHorizontal(float time, boolean repeat)
    {
        float timeY = (float) (points.get(0).y.getValue() + time);
        float currX = 0;
        float currY = 0;

        PathPoint bestPrev = null;
        PathPoint bestNext = null;

        PathPoint firstPoint = points.get(0);
        float firstY = (float) firstPoint.y.getValue();
        PathPoint lastPoint = points.get(points.size() - 1);
        float lastY = (float) lastPoint.y.getValue();

        // Orders the endpoints by y so the clamp tests below also work for paths listed from high
        // y to low y; the list itself keeps its order.
        if (firstY > lastY)
        {
            PathPoint op = firstPoint;
            firstPoint = lastPoint;
            lastPoint = op;

            currX = firstY; // swap firstY and lastY
            firstY = lastY;
            lastY = currX;
        }

        // Without repeat, time outside the range pins the position to the nearer endpoint.
        if (timeY <= firstY && !repeat)
        {
            currX = firstPoint.x.getValue() + xValue.getValue();
            currY = firstPoint.y.getValue() + yValue.getValue();
        }
        else if (timeY >= lastY && !repeat)
        {
            currX = lastPoint.x.getValue() + xValue.getValue();
            currY = lastPoint.y.getValue() + yValue.getValue();
        }
        else
        {
            // With repeat, time outside the range extrapolates along the first or last segment in
            // list order; with the example points, timeY 30 gives frac 1.5 and x = 15.
            if (timeY <= firstY && repeat)
            {
                // time to be on left of first point
                bestPrev = points.get(0);
                bestNext = points.get(1);
            }
            else if (timeY >= lastY && repeat)
            {
                // time to be on right  of last point
                bestPrev = points.get(points.size() - 2);
                bestNext = points.get(points.size() - 1);
            }
            else
            {
                // without a match the last pair is used
                for (int i = 0; i < points.size() - 1; i++)
                {
                    PathPoint p = points.get(i);
                    PathPoint n = points.get(i + 1);
                    bestPrev = p;
                    bestNext = n;

                    // The product is zero or negative exactly when timeY lies between the two y
                    // values, endpoints included.
                    if ((timeY - p.y.getValue()) * (timeY - n.y.getValue()) <= 0)
                    {
                        // found points to interpolate
                        break;
                    }
                }

            }

            float frac = (float) ((timeY - bestPrev.y.getValue() ) / (bestNext.y.getValue()  - bestPrev.y.getValue() ));
            float diffX = (float) (bestNext.x.getValue()  - bestPrev.x.getValue() );
            currX = (float) (bestPrev.x.getValue() + frac * diffX + xValue.getValue());
            // y follows the time directly, not the segment.
            currY = (float) (timeY + yValue.getValue());
        }

        x = currX;
        y = currY;
    }
    
    /**
     * Same steps as updateHorizontal with the axes swapped: x is the parameter and y is
     * interpolated, so the clamp, extrapolation and segment rules apply to x.
     */
    public final void updateVertical(float time, boolean repeat)
    {
        float timeX = (float) (points.get(0).x.getValue() + time);
        float currX = 0;
        float currY = 0;

        PathPoint bestPrev = null;
        PathPoint bestNext = null;

        PathPoint firstPoint = points.get(0);
        float firstX = (float) firstPoint.x.getValue();
        PathPoint lastPoint = points.get(points.size() - 1);
        float lastX = (float) lastPoint.x.getValue();

        if (firstX > lastX)
        {
            PathPoint op = firstPoint;
            firstPoint = lastPoint;
            lastPoint = op;

            currX = firstX; // swap firstX and lastX
            firstX = lastX;
            lastX = currX;
        }

        if (timeX <= firstX && !repeat)
        {
            currX = firstPoint.x.getValue() + xValue.getValue();
            currY = firstPoint.y.getValue() + yValue.getValue();
        }
        else if (timeX >= lastX && !repeat)
        {
            currX = lastPoint.x.getValue() + xValue.getValue();
            currY = lastPoint.y.getValue() + yValue.getValue();
        }
        else
        {
            if (timeX <= firstX && repeat)
            {
                // time to be on left of first point
                bestPrev = points.get(0);
                bestNext = points.get(1);
            }
            else if (timeX >= lastX && repeat)
            {
                // time to be on right  of last point
                bestPrev = points.get(points.size() - 2);
                bestNext = points.get(points.size() - 1);
            }
            else
            {
                // without a match the last pair is used
                for (int i = 0; i < points.size() - 1; i++)
                {
                    PathPoint p = points.get(i);
                    PathPoint n = points.get(i + 1);
                    bestPrev = p;
                    bestNext = n;

                    if ((timeX - p.x.getValue()) * (timeX - n.x.getValue()) <= 0)
                    {
                        // Found the points to interpolate
                        break;
                    }
                }
            }

            float frac = (float) ((timeX - bestPrev.x.getValue() ) / (bestNext.x.getValue()  - bestPrev.x.getValue() ));
            float diffY = (float) (bestNext.y.getValue()  - bestPrev.y.getValue() );
            currX = (float) (timeX + xValue.getValue());
            currY = (float) (bestPrev.y.getValue() + frac * diffY + yValue.getValue());
        }

        x = currX;
        y = currY;
    }

    /**
     * Only one time value is used, chosen by horizontal: tPosX drives updateVertical and tPosY
     * drives updateHorizontal.
     */
    public void update(float tPosX, float tPosY, boolean repeat)
    {
        if (!horizontal)
            updateVertical(tPosX, repeat);
        else
            updateHorizontal(tPosY, repeat);
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    /**
     * Expects the parser on the opening tag, whose x and y attributes become the offsets. Each
     * Position start tag appends a point to the existing list. Returns true at the matching end
     * tag after setting horizontal, and false when the document ends first or parsing throws,
     * printing the stack trace.
     */
    public boolean parsePoints(final XmlPullParser parser, final String openingTag)
   { try
{
        xValue = new Dimension(context, null, parser.getAttributeValue(null, "x"), 0, null, true);
        yValue = new Dimension(context, null, parser.getAttributeValue(null, "y"), 0, null, true);

        while (true)
        {
            final int eventType = parser.next();

            if (eventType == XmlPullParser.END_DOCUMENT)
            {
                break;
            }
            else if (eventType == XmlPullParser.START_TAG)
            {
                final String name = parser.getName();

                if (name.equals("Position"))
                {
                    Dimension tx = new Dimension(context, null, parser.getAttributeValue(null, "x"), 0, null, true);
                    Dimension ty = new Dimension(context, null, parser.getAttributeValue(null, "y"), 0, null, true);
                    points.add(new PathPoint(tx, ty));
                }

            }
            else
            {
                if (eventType == XmlPullParser.END_TAG && parser.getName().equals(openingTag))
                {
                    
                    PathPoint firstPoint = points.get(0);
                    PathPoint lastPoint = points.get(points.size() - 1);

                    // Example: first (0,0) and last (10,40) give 10 < 40, so the path runs along
                    // y; a tie leaves horizontal as it was.
                    if (Math.abs(firstPoint.x.getValue()  - lastPoint.x.getValue() ) < Math.abs(firstPoint.y.getValue()  - lastPoint.y.getValue() ))
                    {
                        horizontal = true;
                    }
                    
                    return  true;
                }
            }
        }}
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;}

    /**
     * Coordinates parsed from one Position tag.
     */
    public static class PathPoint
    {
        public Dimension x, y;

        public PathPoint(Dimension x, Dimension y)
        {
            this.x = x;
            this.y = y;
        }
    }
}
