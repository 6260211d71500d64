/*
 * Reads a manifest-style XML stream with a pull parser and collects what it finds into a
 * ManifestData object. parseManifest walks the parser events in one loop and acts only on start
 * tags. It keeps two pieces of running state: the most recently created component and the most
 * recently opened IntentFilter. Later filter, action, category and data elements attach to
 * whatever came before them, so document order matters. Some attribute values have a token
 * replaced by the context's package name, and theme names are resolved to resource ids through the
 * context's resources.
 */
package com.vivo.unionsdk.manifest;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Returns null only for a null stream. Otherwise it returns a ManifestData, even an empty or
     * partly filled one if parsing throws, so callers can tell "no input" apart from "nothing
     * parsed".
     */
    public static ManifestData parseManifest(
            Context context,
            InputStream inputStream) {
        // Returning here, before the try block, also means the finally block never tries to close
        // a null stream.
        if (inputStream == null) {
            return null;
        }
        ManifestData manifestData = new ManifestData();
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // The second argument names the character encoding the parser uses to read the raw
            // bytes.
            xmlPullParser.setInput(inputStream, StringDecryptor.decodeAndDecrypt(new byte[]{}, 253));
            int eventType = xmlPullParser.getEventType();
            // componentInfo tracks the last element that created a component, service, receiver or
            // metadata entry. A filter element is attached to it only when it is an
            // ActivityComponent.
            ComponentInfo componentInfo = null;
            // Holds the last opened filter. Action, category and data elements modify this same
            // object, and it starts out null until a filter element has been seen.
            IntentFilter intentFilter = null;
            // In XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG. End tags and text are
            // skipped, so nesting is inferred only from the order of start tags.
            while (eventType != 1) {
                // getName is null for text events, but it is only compared inside the START_TAG
                // branch, where it is set.
                String name = xmlPullParser.getName();
                if (eventType == 2) {
                    if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 215).equals(name)) {
                        String attributeValue = xmlPullParser
                                .getAttributeValue(null, XorStringDecoder.decodeXor(new byte[]{}, 196));
                        if (!TextUtils.isEmpty(attributeValue)) {
                            // The token is replaced only when the value is non-empty. A missing
                            // attribute passes null straight into the ActivityComponent
                            // constructor.
                            attributeValue = attributeValue.replace(
                                    XorStringDecoder.decodeXor(new byte[]{}, 7),
                                    context.getPackageName());
                        }
                        ActivityComponent activityComponent = new ActivityComponent(attributeValue);
                        componentInfo = activityComponent;
                        // With a default argument of true, the flag decides the list: when
                        // stringToBoolean yields false the activity goes to addMainActivity,
                        // otherwise to addLauncherActivity and a theme is resolved.
                        if (!Helpers.stringToBoolean(
                                xmlPullParser.getAttributeValue(
                                        null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 137)),
                                true)) {
                            manifestData.addMainActivity(activityComponent);
                        } else {
                            manifestData.addLauncherActivity(activityComponent);
                            String attributeValue2 = xmlPullParser.getAttributeValue(
                                    null,
                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 221));
                            // themeId stays 0 when the theme attribute is missing or empty, and
                            // setTheme still receives that 0.
                            int themeId = 0;
                            if (!TextUtils.isEmpty(attributeValue2)) {
                                // Resolve the resource id from the part after the last separator.
                                String substring =
                                        attributeValue2.substring(
                                                attributeValue2.lastIndexOf(
                                                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 224))
                                                        + 1,
                                                attributeValue2.length());
                                // If the separator is absent, lastIndexOf gives -1, so the
                                // substring starts at 0 and the whole value is used. A value that
                                // ends with the separator leaves an empty substring and keeps 0.
                                if (!TextUtils.isEmpty(substring)) {
                                    // getIdentifier returns 0 when no resource of that name, type
                                    // and package exists, so an unknown theme also ends up as 0.
                                    themeId = context.getResources()
                                            .getIdentifier(
                                                    substring,
                                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 238),
                                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 98));
                                }
                            }
                            activityComponent.setTheme(themeId);
                        }
                    } else if (XorStringDecoder.decodeXor(new byte[]{}, 12).equals(name)) {
                        // Unlike the branch above, this name gets no package-name substitution.
                        String attributeValue2 =
                                xmlPullParser.getAttributeValue(
                                        null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 237));
                        ActivityComponent activityComponent = new ActivityComponent(attributeValue2);
                        componentInfo = activityComponent;
                        // The activity is recorded only when the flag yields false. It still
                        // becomes componentInfo, so a following filter attaches to it even when it
                        // is not added.
                        if (!Helpers.stringToBoolean(
                                xmlPullParser.getAttributeValue(
                                        null, XorStringDecoder.decodeXor(new byte[]{}, 161)),
                                true)) {
                            manifestData.addActivity(activityComponent);
                        }
                    } else if (XorStringDecoder.decodeXor(new byte[]{}, 96).equals(name)) {
                        String attributeValue3 = xmlPullParser.getAttributeValue(
                                null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 187));
                        // A plain ComponentInfo is not an ActivityComponent, so filters that
                        // follow a service are created but attached to nothing.
                        componentInfo = new ComponentInfo(attributeValue3);
                        if (!Helpers.stringToBoolean(
                                xmlPullParser.getAttributeValue(
                                        null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 114)),
                                true)) {
                            manifestData.addService(componentInfo);
                        }
                    } else if (XorStringDecoder.decodeXor(new byte[]{}, 242).equals(name)) {
                        // A new filter is created even when there is no activity to attach it to.
                        // Its children then modify this unattached object.
                        intentFilter = new IntentFilter();
                        if (componentInfo instanceof ActivityComponent) {
                            ((ActivityComponent) componentInfo).addIntentFilter(intentFilter);
                        }
                    } else if (XorStringDecoder.decodeXor(new byte[]{}, 88).equals(name)) {
                        // This modifies the filter after it has been handed to addIntentFilter, so
                        // the action lands on that same object.
                        intentFilter.addAction(xmlPullParser.getAttributeValue(null,
                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 124)));
                    } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 222).equals(name)) {
                        intentFilter.addCategory(
                                xmlPullParser
                                        .getAttributeValue(
                                                null,
                                                XorStringDecoder.decodeXor(new byte[]{}, 105)));
                    } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 198).equals(name)) {
                        // Each data element may contribute a scheme, a host and a path
                        // independently. Any attribute that is missing or empty is skipped.
                        String scheme = xmlPullParser
                                .getAttributeValue(
                                        null,
                                        XorStringDecoder.decodeXor(new byte[]{}, 119));
                        if (!TextUtils.isEmpty(scheme)) {
                            intentFilter.addDataScheme(
                                    scheme.replace(
                                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 205),
                                            context.getPackageName()));
                        }
                        String host = xmlPullParser
                                .getAttributeValue(null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 222));
                        if (!TextUtils.isEmpty(host)) {
                            // A null port adds the host as an authority with no port.
                            intentFilter.addDataAuthority(host, null);
                        }
                        String path = xmlPullParser
                                .getAttributeValue(null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 145));
                        if (!TextUtils.isEmpty(path)) {
                            // The 0 is PatternMatcher.PATTERN_LITERAL, so the path must match
                            // exactly rather than as a prefix or glob.
                            intentFilter.addDataPath(path, 0);
                        }
                    } else if (XorStringDecoder.decodeXor(new byte[]{}, 20).equals(name)) {
                        String attributeValue4 = xmlPullParser.getAttributeValue(
                                null, XorStringDecoder.decodeXor(new byte[]{}, 31));
                        // Receivers are added unconditionally, with no flag check, unlike
                        // activities and services.
                        componentInfo = new ComponentInfo(attributeValue4);
                        manifestData.addReceiver(componentInfo);
                    } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 69)
                            .equals(name)) {
                        String metaName = xmlPullParser
                                .getAttributeValue(
                                        null,
                                        XorStringDecoder.decodeXor(new byte[]{}, 236));
                        String metaValue = xmlPullParser
                                .getAttributeValue(
                                        null,
                                        XorStringDecoder.decodeXor(new byte[]{}, 202));
                        // When the metadata name matches this constant, its value from the XML is
                        // discarded and replaced by a fixed decoded value.
                        if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 115)
                                .equals(metaName)) {
                            metaValue =
                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 186);
                        }
                        MetaDataInfo metaDataInfo = new MetaDataInfo(metaName, metaValue);
                        // Metadata also replaces componentInfo, so a filter element after it is
                        // not attached to any activity.
                        componentInfo = metaDataInfo;
                        manifestData.addMetaData(metaDataInfo);
                    } else if (XorStringDecoder.decodeXor(new byte[]{}, 181).equals(name)) {
                        // As with components, the permission is recorded only when the flag yields
                        // false.
                        if (!Helpers.stringToBoolean(
                                xmlPullParser
                                        .getAttributeValue(
                                                null,
                                                StringDecryptor
                                                        .decodeAndDecrypt(new byte[]{}, 195)),
                                true)) {
                            manifestData.addPermission(
                                    xmlPullParser.getAttributeValue(
                                            null,
                                            XorStringDecoder.decodeXor(new byte[]{}, 178)));
                        }
                    } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 33)
                            .equals(name)) {
                        // The library name is recorded only when its flag attribute yields false.
                        if (!Helpers.stringToBoolean(
                                xmlPullParser
                                        .getAttributeValue(
                                                null,
                                                XorStringDecoder.decodeXor(new byte[]{}, 4)),
                                true)) {
                            manifestData.addLibrary(
                                    xmlPullParser
                                            .getAttributeValue(
                                                    null,
                                                    StringDecryptor
                                                            .decodeAndDecrypt(new byte[]{}, 208)));
                        }
                    } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 122).equals(name)
                            && !Helpers.stringToBoolean(
                            xmlPullParser
                                    .getAttributeValue(
                                            null,
                                            StringDecryptor
                                                    .decodeAndDecrypt(new byte[]{}, 238)),
                            true)) {
                        // The name check and the flag check share one condition. A matching
                        // element whose flag yields true simply falls through and adds nothing.
                        manifestData.addFeature(
                                xmlPullParser
                                        .getAttributeValue(
                                                null,
                                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 233)));
                    }
                }
                // The next event is fetched for every event type, so non-start events advance the
                // loop without further work.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Any exception stops the loop at that point. It is only logged, and the data gathered
            // so far is still returned below.
            LOG.d(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 226),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 158), e);
        } finally {
            try {
                // The stream is closed here even after a parse error. A failure while closing is
                // ignored and does not change the result.
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return manifestData;
    }
}
