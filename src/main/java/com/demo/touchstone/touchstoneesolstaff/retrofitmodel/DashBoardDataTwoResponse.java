package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

/**
 * Gson model for one group of the second dashboard level (getdashboarddata2.asp): idvalue is the
 * group title, subdata its rows, as in the first level's groups.
 */
public class DashBoardDataTwoResponse extends DashBoardDataResponse {
}
