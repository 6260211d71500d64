/*
 * Declares a class that implements ConfigProvider and adds no members of its own.
 */
package app.bridge5;

import app.config.ConfigProvider;

public class DownloadAdapter implements ConfigProvider {

}
