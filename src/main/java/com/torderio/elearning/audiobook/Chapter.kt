/*
 * Describes one chapter's audio, PDF, images, sharing texts and flags; every field, including
 * sequence number, duration, flags and dates, stays a String as read from JSON.
 */
package com.torderio.elearning.audiobook

data class Chapter(
    val audioId: String,
    val seqNbr: String,
    val title: String,
    val description: String,
    val tags: String,
    val coverImage: String,
    val bgImage: String,
    val fileUrl: String,
    val pdfUrl: String,
    val duration: String,
    val allowDownload: String,
    val allowShare: String,
    val effectiveStartDate: String,
    val effectiveEndDate: String,
    val shareTitle: String,
    val shareContent: String
)
