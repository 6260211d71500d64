package com.vivo.unionsdk.cmd;

/** Asks for the player's community account. */
public class RequestCommunityCommand extends BaseCommand {}
