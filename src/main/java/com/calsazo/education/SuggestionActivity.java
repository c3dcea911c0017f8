package com.calsazo.education;

/** The VIP service's feedback screen under the name it opens it by: the feedback screen. */
public class SuggestionActivity extends FeedbackActivity {
}
