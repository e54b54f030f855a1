package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's CommandSyntaxException (library, not served here). */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
