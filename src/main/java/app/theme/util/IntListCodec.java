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
        StringBuilder str = new StringBuilder();
        Iterator<Integer> iterator = list.iterator();

        while(iterator.hasNext()) {
            int value = ((Number)iterator.next()).intValue();
            // Every value gets a trailing comma, so [1, 2] becomes "1,2," and an empty list
            // becomes "".
            str.append(value);
            str.append(",");
        }

        String result = str.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "str.toString()");
        return result;
    }

    @NotNull
    public final ArrayList<Integer> split(@NotNull String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        ArrayList<Integer> list = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(text, ",");
        int countTokens = st.countTokens();
        int i = 1;
        // StringTokenizer skips empty tokens, so the trailing comma from join adds no element and
        // an empty string gives an empty list.
        if(1 <= countTokens) {
            while(true) {
                // A non-numeric token throws NumberFormatException and discards the partial list.
                list.add(Integer.parseInt(st.nextToken()));
                if(countTokens == i) {
                    break;
                }

                ++i;
            }
        }

        return list;
    }

    @NotNull
    public final int[] toIntArray(@NotNull ArrayList<Integer> array) {
        Intrinsics.checkParameterIsNotNull(array, "array");
        // Sized to the list, so an empty list gives an empty array rather than null.
        int[] result = new int[array.size()];
        int i = 0;
        Iterator<Integer> iterator = array.iterator();
        while(iterator.hasNext()) {
            int x = ((Number)iterator.next()).intValue();
            result[i++] = x;
        }
        return result;
    }
}
