package com.vivo.unionsdk.cmd;

/** Asks for the player's real-name state. */
public class GetRealNameInfoCommand extends BaseCommand {}
