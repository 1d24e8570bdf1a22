package app.pages

/**
 * An action attached to a content item (element of [ContentItem.actions]).
 */
class ContentAction
