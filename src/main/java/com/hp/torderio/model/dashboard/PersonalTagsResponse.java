package com.hp.torderio.model.dashboard;

import java.util.List;

/** The seller's personal tags. */
public class PersonalTagsResponse extends com.hp.torderio.model.BaseResponse<List<String>> {
}
