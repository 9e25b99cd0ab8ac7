package com.hp.torderio.model.dashboard;

/** A two-entry column of the old home list's apps row: the top entry and, when set, the bottom one. */
public class MoudleEntranceResponse {
    public DashBoardResponse.NavigationBean topBean;
    public DashBoardResponse.NavigationBean bottomBean;
}
