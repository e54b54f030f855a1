package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's ArgumentType (library, not served here): parses one token. */
public interface ArgumentType<T> {
    /**
     * Takes a whole token here; Brigadier's takes a StringReader.
     */
    T parse(String token) throws CommandSyntaxException;
}
