package app.channel

/** Carries binary messages between channels. */
interface MessageBus
