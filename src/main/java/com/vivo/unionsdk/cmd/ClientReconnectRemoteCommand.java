package com.vivo.unionsdk.cmd;

/** Tells the service the SDK bound to it again. */
public class ClientReconnectRemoteCommand extends BaseCommand {}
