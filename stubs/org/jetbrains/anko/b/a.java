// Stand-in for Anko's internal start-activity helper (Anko is not served), under the minified
// name its caller uses: starts the activity with the pairs as extras.
package org.jetbrains.anko.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class a {
    public static void c(Context context, Class<? extends Activity> activity, Pair<String, Object>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, Object> pair : params) {
            Object value = pair.getSecond();
            if (value instanceof Serializable) {
                intent.putExtra(pair.getFirst(), (Serializable) value);
            } else {
                // Other values become strings here; Anko throws for types it cannot put in an
                // intent.
                intent.putExtra(pair.getFirst(), value == null ? null : value.toString());
            }
        }
        context.startActivity(intent);
    }
}
