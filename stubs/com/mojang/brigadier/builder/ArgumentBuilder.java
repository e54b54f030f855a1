package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Brigadier's ArgumentBuilder (library, not served here); a built node is the builder itself. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Command<S> getCommand() { return command; }

    /** Whether this node takes the token, recording an argument's value in the context. */
    protected abstract boolean accepts(String token, CommandContext<S> context) throws CommandSyntaxException;

    /** The child that takes the token; a child whose requirement the source fails is not there. */
    public ArgumentBuilder<S, ?> parseChild(String token, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException failure = null;
        // Children are tried in order added and the first match wins; Brigadier instead prefers a
        // matching literal over arguments.
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.requirement.test(context.getSource())) continue;
            try {
                if (child.accepts(token, context)) return child;
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command at '" + token + "'");
    }
}
