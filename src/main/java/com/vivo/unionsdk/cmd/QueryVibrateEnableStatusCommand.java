package com.vivo.unionsdk.cmd;

/** Asks whether game vibration is on. */
public class QueryVibrateEnableStatusCommand extends BaseCommand {}
