package com.vivo.unionsdk.cmd;

/** Opens the assistant. */
public class ShowSecretaryCommand extends BaseCommand {}
