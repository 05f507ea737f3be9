package de.elveria.view;

// Marker Interface for different Fragment versions
public interface WastePickupListFragment {
}
