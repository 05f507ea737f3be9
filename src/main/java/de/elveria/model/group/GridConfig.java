/*
 * Gson fills the four @Expose fields. When the JSON leaves a field out, row and column stay 0 and
 * both spans stay at their default of 1.
 */
package de.elveria.model.group;

import com.google.gson.annotations.Expose;

/**
 * Where a group's tile sits in the homescreen grid: its first row and column, and how many rows
 * and columns it spans.
 */
public class GridConfig {

    @Expose
    private int row;
    @Expose
    private int column;
    @Expose
    private int rowSpan = 1;
    @Expose
    private int columnSpan = 1;

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColumnSpan() {
        return columnSpan;
    }
}
