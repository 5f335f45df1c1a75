/*
 * Dialog click handler that sends one log event as an email report through the fragment's file
 * share helper. It uses the event's type name and a body joining the tag and message around a line
 * break. The pressed button is ignored.
 */
package app.events;

import android.content.DialogInterface;

import app.log.LogEvent;

import app.util.StringUtils;

public final class ReportSendListener implements DialogInterface.OnClickListener {
    public final EventsFragment fragment;
    public final LogEvent event;

    public ReportSendListener(EventsFragment eventsFragment, LogEvent logEvent) {
        this.fragment = eventsFragment;
        this.event = logEvent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.fileShareHelper.sendEmail(
                "reports@mail.example",
                "Informe de Evento Datwall",
                event.getType().name(),
                StringUtils.concat(event.getTag(), " \n ", event.getMsg())
        );
    }
}
