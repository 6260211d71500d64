package com.vivo.unionsdk.cmd;

/** Registers the game for missed-order events. */
public class MissOrderHandlerCommand extends BaseCommand {}
