/*
 * Lists the three actions a suggestion entry can carry.
 */
package giphy

enum class SuggestionAction {

    SearchMore,
    CopyLink,
    OpenGiphy;
}
