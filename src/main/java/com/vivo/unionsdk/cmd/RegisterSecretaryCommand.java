package com.vivo.unionsdk.cmd;

/** Registers the game for the assistant's events. */
public class RegisterSecretaryCommand extends BaseCommand {}
