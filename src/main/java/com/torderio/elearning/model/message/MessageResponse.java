package com.torderio.elearning.model.message;

import com.torderio.elearning.model.user.BaseResponseDto;

/** Answer to a message status update. */
public class MessageResponse extends BaseResponseDto {

}
