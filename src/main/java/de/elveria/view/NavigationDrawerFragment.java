/*
 * Builds its ListView in code and fills it from NavStore. On a tap it closes the drawer, informs
 * the host callbacks and posts the event on the default EventBus, in that order. drawerLayout and
 * fragmentContainerView stay null until setUp runs, and selectItem skips closing the drawer until
 * then. callbacks is set only when the attached context implements NavigationDrawerCallbacks, and
 * it is cleared again on detach.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import de.elveria.R;
import de.elveria.event.NavItemClickedEvent;
import de.elveria.model.nav.NavStore;
import de.elveria.view.adapter.NavItemsListAdapter;
import de.greenrobot.event.EventBus;

/**
 * The navigation drawer: lists the entries of NavStore and posts the tapped one as a
 * NavItemClickedEvent, which MainActivity hands to GroupNavigationController.
 */
public class NavigationDrawerFragment extends Fragment {

    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    private View fragmentContainerView;
    private NavItemsListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.white));
        adapter = new NavItemsListAdapter(inflater.getContext(), null);
        // The entries are read from NavStore each time the view is created.
        adapter.setData(NavStore.getAllNavItems());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return listView;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // An activity that doesn't implement the interface is still accepted; it just gets no
        // callback, while the EventBus post still happens.
        if (context instanceof NavigationDrawerCallbacks) {
            callbacks = (NavigationDrawerCallbacks) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    /**
     * Opens the drawer; MainActivity closes it again at once for a user who has seen it before.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, ActionBarDrawerToggle drawerToggle) {
        this.drawerLayout = drawerLayout;
        // getActivity has to be non-null here, so setUp must be called while the fragment is
        // attached and the activity's layout already contains the container.
        this.fragmentContainerView = getActivity().findViewById(fragmentId);
        // syncState brings the toggle's indicator in line with the drawer's state before the
        // drawer is opened.
        drawerToggle.syncState();
        drawerLayout.openDrawer(fragmentContainerView);
    }

    private void selectItem(int position) {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
        // The item is read from the adapter at the same position the callback received, so both
        // listeners refer to the same entry.
        EventBus.getDefault().post(new NavItemClickedEvent(adapter.getItem(position)));
    }

    /**
     * Implemented by the hosting activity.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }
}
