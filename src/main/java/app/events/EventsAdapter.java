/*
 * Shows log events as a card list with a colored type label, an optional filter by log level, and
 * an empty-state toggle on the owning fragment. Three lists are kept: the full list, the filtered
 * list and the displayed list. updateEvents rebuilds the latter two from the full list and the
 * current filterType. It then tells the fragment whether to show its empty view and refreshes
 * every row. Both item count and binding read only the displayed list, so they agree after each
 * update.
 */
package app.events;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import activation.async.PaymentClickListener;

import app.databinding.ItemEventBinding;

import app.log.LogEvent;

import com.peltavik.persistentlog.LogLevel;

import com.evsarel.paquetes.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> implements CoroutineScope {
    public final EventsFragment fragment;
    public List<LogEvent> events; // Mantiene la lista original completa
    public List<LogEvent> filteredEvents; // Lista filtrada
    public List<LogEvent> displayedEvents; // Lista para mostrar en RecyclerView
    /**
     * Null means no filter; otherwise updateEvents keeps only events whose type is exactly this
     * level.
     */
    public LogLevel filterType;

    /**
     * Coroutines launched in this adapter's scope run on the main dispatcher, where views may be
     * touched.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }

    @Override
    public void onBindViewHolder(EventViewHolder eventViewHolder, int position) {
        LogEvent event = displayedEvents.get(position);
        ItemEventBinding binding = eventViewHolder.binding;
        if (binding == null) return;

        binding.typeEvent.setText(event.getType().name());
        // White is reset on every bind because a recycled holder may still carry the black text
        // set for ordinal 2.
        binding.typeEvent.setTextColor(Color.WHITE);
        // Color de fondo según el orden del tipo de evento
        int color;
        switch (event.getType().ordinal()) {
            case 0:
                color = Color.GREEN;
                break;
            case 1:
                color = Color.BLUE;
                break;
            case 2:
                // Ordinal 2 takes black text on the yellow background; the others keep white.
                binding.typeEvent.setTextColor(Color.BLACK);
                color = Color.YELLOW;
                break;
            default:
                color = Color.RED;
                break;
        }
        binding.linTypeEvent.setBackgroundColor(color);
        binding.titleEvent.setText(event.getTag());
        binding.descriptionEvent.setText(event.getMsg());
        // Day, abbreviated month in the device locale, year, then a 12-hour time with an AM/PM
        // marker; a new formatter is built for each row.
        binding.dateEvent.setText(new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa", Locale.getDefault()).format(event.getDate()));

        // The listener is replaced on every bind so a recycled card always reports its current
        // event, passed along with this adapter.
        binding.root.setOnClickListener(new PaymentClickListener(this, event));
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_events, parent, false);
        // missingId always names the view being looked up, in the order date, description, type
        // container, title, type label, so the exception reports the first one absent.
        int missingId = R.id.date_event;
        AppCompatTextView dateEvent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.date_event);
        if (dateEvent != null) {
            missingId = R.id.description_event;
            AppCompatTextView descriptionEvent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.description_event);
            if (descriptionEvent != null) {
                missingId = R.id.lin_type_event;
                LinearLayoutCompat linTypeEvent = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.lin_type_event);
                if (linTypeEvent != null) {
                    missingId = R.id.title_event;
                    AppCompatTextView titleEvent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_event);
                    if (titleEvent != null) {
                        missingId = R.id.type_event;
                        AppCompatTextView typeEvent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.type_event);
                        if (typeEvent != null) {
                            // The inflated root must be a CardView or this cast fails.
                            CardView root = (CardView) view;
                            ItemEventBinding itemBinding = new ItemEventBinding(root, dateEvent, descriptionEvent, linTypeEvent, titleEvent, typeEvent);
                            return new EventViewHolder(itemBinding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public int getItemCount() {
        // Counts the displayed list, which updateEvents replaces before notifying.
        return displayedEvents.size();
    }

    /**
     * Actualiza la lista completa de eventos, reaplica el filtro actual
     * y notifica al adapter que pueden haber cambios.
     */
    public final void updateEvents(List<LogEvent> newEvents) {
        // Actualizar la lista completa
        this.events = newEvents;

        // Reaplicar el filtro actual (si hay uno activo)
        List<LogEvent> currentFiltered = this.events;
        // Filtering starts from the full list each time, so switching filters never narrows an
        // already filtered result. Example: Error, Info, Error with filter Error gives two rows.
        if (filterType != null) {
            ArrayList<LogEvent> tempFiltered = new ArrayList<>();
            for (LogEvent event : newEvents) {
                if (event.getType() == filterType) {
                    tempFiltered.add(event);
                }
            }
            currentFiltered = tempFiltered;
        }

        // Establecer la lista filtrada
        this.filteredEvents = currentFiltered;
        // Both fields point at the same list; with no filter they also alias the caller's list.
        this.displayedEvents = currentFiltered;

        // Comprobar si la lista filtrada (para mostrar) está vacía
        if (this.displayedEvents.isEmpty()) {
            fragment.setEmptyViewVisible(true);
        } else {
            fragment.setEmptyViewVisible(false);
        }

        // Every visible row is rebound, since no per-item difference is computed.
        notifyDataSetChanged(); // Notificar cambio general
    }


    /**
     * Starts unfiltered: all three fields share the given list and filterType is null. The empty
     * view is not toggled here, only in updateEvents.
     */
    public EventsAdapter(List<LogEvent> logEvents, EventsFragment fragment) {
        this.events = logEvents;
        this.fragment = fragment;
        this.filteredEvents = logEvents;
        this.displayedEvents = logEvents;
    }

    /**
     * Inner holder keeping a row's binding; the binding's root card becomes the item view.
     */
    public final class EventViewHolder extends RecyclerView.ViewHolder {
        public ItemEventBinding binding;

        public EventViewHolder(ItemEventBinding itemEventBinding) {
            super(itemEventBinding.root);
            binding = itemEventBinding;
        }
    }
}
