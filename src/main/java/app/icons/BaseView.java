/*
 * Base for icon views that offer a list of colour sets, each an array of strings; by default they
 * report that they draw no background of their own.
 */
package app.icons;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * An icon view that draws itself in one of a list of colour sets.
 */
public abstract class BaseView extends View {

    public BaseView(Context context) {
        super(context);
    }

    public abstract List<String[]> getPossibleColorList();

    public boolean drawsOwnBackground() {
        return false;
    }
}
