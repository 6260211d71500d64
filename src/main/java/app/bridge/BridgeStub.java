package app.bridge;

import app.provider.ConfigProvider;

public class BridgeStub implements ConfigProvider {
}
