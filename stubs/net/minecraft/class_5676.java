/*
 * Cycles forward through a fixed value list on each press and passes the new value to the
 * callback; the on/off builder labels values with plain literal text, where Minecraft uses
 * translatable text.
 */
package net.minecraft;

import java.util.List;
import java.util.function.Function;

/** Stand-in for Minecraft's CyclingButtonWidget (host class): each press moves to the next value. */
public class class_5676<T> extends class_339 {
    private final class_2561 optionText;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5678<T> callback;
    private int index;

    private class_5676(int x, int y, int width, int height, class_2561 optionText, class_5677<T> builder, class_5678<T> callback) {
        super(x, y, width, height);
        this.optionText = optionText;
        this.values = builder.values;
        this.valueToText = builder.valueToText;
        this.callback = callback;
        this.index = Math.max(0, values.indexOf(builder.initial));
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5677<>(valueToText);
    }

    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<Boolean>(on -> class_2561.method_43470(on ? "ON" : "OFF"))
                .method_32624(Boolean.TRUE, Boolean.FALSE).method_32619(initial);
    }

    public T getValue() { return values.get(index); }

    @Override
    public class_2561 getMessage() {
        return class_2561.method_43470(optionText.getString() + ": " + valueToText.apply(getValue()).getString());
    }

    @Override
    public void onPress() {
        index = (index + 1) % values.size();
        callback.onValueChange(this, getValue());
    }

    /** Stand-in for CyclingButtonWidget.Builder. */
    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initial;

        class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = List.of(values);
            return this;
        }

        public class_5677<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5678<T> callback) {
            return new class_5676<>(x, y, width, height, optionText, this, callback);
        }
    }

    /** Stand-in for CyclingButtonWidget.UpdateCallback. */
    @FunctionalInterface
    public interface class_5678<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
