package com.vivo.unionsdk.cmd;

/** Stops game vibration. */
public class CancelVibrateCommand extends BaseCommand {}
