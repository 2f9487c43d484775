/*
 * Holds the localized text for a premium purchase page, read from a JSON object whose keys are
 * given by the SerializedName annotations rather than by the Kotlin property names. Eight
 * advantages each carry a title and message; the fifth and eighth split their message into a first
 * and second part. Bottom notes come as a list of strings, and the friends text is the only
 * nullable field.
 */
package com.sylera.raf.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key absent from the JSON leaves its property
 * null at runtime even where the Kotlin type is non-null. Only pageFriends declares that case in
 * its type.
 */
data class I18N(
    @SerializedName("buyPremium_page_title")
    val pageTitle: String,
    @SerializedName("buyPremium_page_message")
    val pageMessage: String,
    @SerializedName("buyPremium_advantage_first_title")
    val firstAdvantageTitle: String,
    @SerializedName("buyPremium_advantage_first_message")
    val firstAdvantageMessage: String,
    @SerializedName("buyPremium_advantage_second_title")
    val secondAdvantageTitle: String,
    @SerializedName("buyPremium_advantage_second_message")
    val secondAdvantageMessage: String,
    @SerializedName("buyPremium_advantage_third_title")
    val thirdAdvantageTitle: String,
    @SerializedName("buyPremium_advantage_third_message")
    val thirdAdvantageMessage: String,
    @SerializedName("buyPremium_advantage_fourth_title")
    val fourthAdvantageTitle: String,
    @SerializedName("buyPremium_advantage_fourth_message")
    val fourthAdvantageMessage: String,
    @SerializedName("buyPremium_advantage_fifth_title")
    val fifthAdvantageTitle: String,
    @SerializedName("buyPremium_advantage_fifth_message_first")
    val fifthAdvantageMessageFirst: String,
    @SerializedName("buyPremium_advantage_fifth_message_second")
    val fifthAdvantageMessageSecond: String,
    @SerializedName("buyPremium_advantage_sixth_title")
    val sixthAdvantageTitle: String,
    @SerializedName("buyPremium_advantage_sixth_message")
    val sixthAdvantageMessage: String,
    @SerializedName("buyPremium_advantage_seventh_title")
    val seventhAdvantageTitle: String,
    @SerializedName("buyPremium_advantage_seventh_message")
    val seventhAdvantageMessage: String,
    @SerializedName("buyPremium_advantage_eighth_title")
    val eighthAdvantageTitle: String,
    @SerializedName("buyPremium_advantage_eighth_message_first")
    val eighthAdvantageMessageFirst: String,
    @SerializedName("buyPremium_advantage_eighth_message_second")
    val eighthAdvantageMessageSecond: String,
    @SerializedName("buyPremium_bottom_notes")
    val bottomNotes: List<String>,
    @SerializedName("buyPremium_page_friends")
    val pageFriends: String?
)
