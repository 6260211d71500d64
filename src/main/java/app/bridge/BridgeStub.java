package app.bridge;

import app.config.ConfigProvider;

public class BridgeStub implements ConfigProvider {
}
