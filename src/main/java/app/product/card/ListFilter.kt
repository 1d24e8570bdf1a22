package app.product.card

/** A post or product as the list cards show it (members are added by the cards that read them). */
class ListFilter
