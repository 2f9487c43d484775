package com.sylera.raf.data.model

import i5.c_2

/**
 * Every constructor parameter is required, since none has a default. All are non-null except
 * pageFriends, which may be null, and bottomNotes, which is a list that may be empty. The fifth
 * and eighth advantages each carry two message strings instead of one. Reordering the properties
 * changes the generated componentN functions and the constructor's argument order.
 */
data class I18N(
    @c_2("buyPremium_page_title")
    val pageTitle: String,
    @c_2("buyPremium_page_message")
    val pageMessage: String,
    @c_2("buyPremium_advantage_first_title")
    val firstAdvantageTitle: String,
    @c_2("buyPremium_advantage_first_message")
    val firstAdvantageMessage: String,
    @c_2("buyPremium_advantage_second_title")
    val secondAdvantageTitle: String,
    @c_2("buyPremium_advantage_second_message")
    val secondAdvantageMessage: String,
    @c_2("buyPremium_advantage_third_title")
    val thirdAdvantageTitle: String,
    @c_2("buyPremium_advantage_third_message")
    val thirdAdvantageMessage: String,
    @c_2("buyPremium_advantage_fourth_title")
    val fourthAdvantageTitle: String,
    @c_2("buyPremium_advantage_fourth_message")
    val fourthAdvantageMessage: String,
    @c_2("buyPremium_advantage_fifth_title")
    val fifthAdvantageTitle: String,
    @c_2("buyPremium_advantage_fifth_message_first")
    val fifthAdvantageMessageFirst: String,
    @c_2("buyPremium_advantage_fifth_message_second")
    val fifthAdvantageMessageSecond: String,
    @c_2("buyPremium_advantage_sixth_title")
    val sixthAdvantageTitle: String,
    @c_2("buyPremium_advantage_sixth_message")
    val sixthAdvantageMessage: String,
    @c_2("buyPremium_advantage_seventh_title")
    val seventhAdvantageTitle: String,
    @c_2("buyPremium_advantage_seventh_message")
    val seventhAdvantageMessage: String,
    @c_2("buyPremium_advantage_eighth_title")
    val eighthAdvantageTitle: String,
    @c_2("buyPremium_advantage_eighth_message_first")
    val eighthAdvantageMessageFirst: String,
    @c_2("buyPremium_advantage_eighth_message_second")
    val eighthAdvantageMessageSecond: String,
    @c_2("buyPremium_bottom_notes")
    val bottomNotes: List<String>,
    @c_2("buyPremium_page_friends")
    val pageFriends: String?
)
