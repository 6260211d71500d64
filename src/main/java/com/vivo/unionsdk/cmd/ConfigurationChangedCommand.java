package com.vivo.unionsdk.cmd;

/** Tells the service the game's configuration changed. */
public class ConfigurationChangedCommand extends BaseCommand {}
