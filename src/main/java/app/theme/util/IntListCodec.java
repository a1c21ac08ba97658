/*
 * Converts Integer lists to comma-separated text, back again, and to a primitive int array. join
 * writes each value followed by a comma, so [1, 2] becomes "1,2," and an empty list becomes "".
 * split tokenizes on commas, and StringTokenizer drops empty tokens, so the trailing comma adds no
 * element and the two methods round-trip.
 */
package app.theme.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class IntListCodec {
    public static final IntListCodec INSTANCE = new IntListCodec();

    @NotNull
    public final String join(@NotNull ArrayList<Integer> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        StringBuilder builder = new StringBuilder();
        Iterator<Integer> iterator = list.iterator();

        while(iterator.hasNext()) {
            int value = iterator.next().intValue();
            builder.append(value);
            builder.append(",");
        }

        String result = builder.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "builder.toString()");
        return result;
    }

    @NotNull
    public final ArrayList<Integer> split(@NotNull String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        ArrayList<Integer> list = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(text, ",");
        int countTokens = tokenizer.countTokens();
        int i = 1;
        // With zero tokens the loop is skipped and an empty list is returned; otherwise it runs
        // exactly countTokens times.
        if(1 <= countTokens) {
            while(true) {
                // A token that is not a plain integer, such as " 2" with a space, makes parseInt
                // throw NumberFormatException.
                list.add(Integer.parseInt(tokenizer.nextToken()));
                if(countTokens == i) {
                    break;
                }

                ++i;
            }
        }

        return list;
    }

    @NotNull
    public final int[] toIntArray(@NotNull ArrayList<Integer> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        int[] result = new int[list.size()];
        int i = 0;
        Iterator<Integer> iterator = list.iterator();
        while(iterator.hasNext()) {
            // A null element throws NullPointerException when it is unboxed.
            result[i++] = iterator.next().intValue();
        }
        return result;
    }
}
