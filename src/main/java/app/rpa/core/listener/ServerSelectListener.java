/*
 * Stores the chosen server when the selection changes. The position indexes both the names passed
 * in and the host_urls resource, so the two must list servers in the same order.
 */
package app.rpa.core.listener;

import android.view.View;
import android.widget.AdapterView;

import k.b.a.d.n_2;

import org.selrefen.rpatool.R;

public final class ServerSelectListener implements AdapterView.OnItemSelectedListener {

    private final String[] names;

    public ServerSelectListener(String[] names) {
        this.names = names;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String url = parent.getResources().getStringArray(R.array.host_urls)[position];
        // One edit writes both keys together; for example, position 2 stores names[2] and
        // host_urls[2].
        n_2.b().a.edit().putString("SERVER_NAME_ID", names[position]).putString("HOST_URL", url).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
