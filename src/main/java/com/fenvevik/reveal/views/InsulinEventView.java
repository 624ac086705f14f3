/*
 * Shows and edits one insulin dose entry in the event list: a numeric dose field, an insulin type
 * picked from a dialog, a date and time, and notes held by the footer view. The constructor
 * inflates the layout and wires the listeners. The insulin type starts from the saved preference,
 * or RAPID, and bindEvent later overwrites the fields from a stored event. One text watcher on
 * both the dose and notes fields, plus every type change, reports validity to the listener
 * inherited from EventView.
 */
package com.fenvevik.reveal.views;

import app.content.InsulinType;
import app.content.TrendCategory;
import app.databinding.EventListItemBinding;
import app.ui.adapters.OptionListAdapter;
import preferences.IntPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.InputValidator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

public final class InsulinEventView extends EventView {

	
	/**
	 * Injected during setUpView. When set, its int is read as an insulin type code for the initial
	 * selection.
	 */
	@Inject IntPreference insulinSettings;
    /**
     * Rebuilt each time the picker opens.
     */
    OptionListAdapter insulinTypeAdapter;
	
	private EventListItemBinding binding;
    /**
     * Position in InsulinType.values() that the picker applies on OK. It is set to the current
     * type when the picker opens and updated by each item tap.
     */
    private int selectedIndex;
	private InsulinType selectedInsulinType;

	public InsulinEventView(Context context) {
		this(context, null);
	}

	public InsulinEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
	}

	/**
	 * Shared by the dose field and the notes field, so an edit to either one reports validity
	 * again. Only afterTextChanged does anything.
	 */
	private final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			InsulinEventView.this.onTextEdited();
		}
	};

	/**
	 * Reports invalid for OTHER even when the dose is good, because isReadOnly is true only for
	 * OTHER. Does nothing when no listener is attached.
	 */
	private void refreshValidity() {
		if (listener != null) {
			listener.onValidityChanged(isValueValid() && !isReadOnly());
		}
	}

	private void onTextEdited() {
		refreshValidity();
	}

	private void setUpView() {
		// Inflated first, because every setup step below reads views from the binding.
		binding = EventListItemBinding.inflate(LayoutInflater.from(getContext()));
		addView(binding.getRoot());
        setUpDateTimeField();
        ((OneTouchRevealApplication) getContext().getApplicationContext()).getStartupComponent().inject(this);
        setUpEditTextViews();
        setupHeaderTouch();
        setUpTextEditListeners();
        setUpTime();
        setUpInsulinInfoListener();
        setUpInsulinTypeUnit();
	}

    private void setUpDateTimeField() {
        getDateTimeTextView().setOnClickListener(this::onDateTimeClick);
    }

    private void setUpInsulinTypeUnit() {
        binding.unitView.setOnClickListener(this::onInsulinTypeClick);
        // An unset preference falls back to RAPID.
        setInsulinType(insulinSettings.isSet() ? InsulinType.fromCode(insulinSettings.get()) : InsulinType.RAPID);
        updateInsulinTypeDisplay();
    }

    private void setUpInsulinInfoListener() {
        getFooterEventView().setInsulinInfoVisible(true);
        getFooterEventView().setInsulinInfoListener(getInsulinInfoListener());
    }

    private void setUpTime() {
        binding.headerView.getDateTimeSecondaryTextView().setText(getFormattedDateTime());
    }

    private void setUpTextEditListeners() {
        getFooterEventView().setNotesTextWatcher(textWatcher);
    }

    private void setUpEditTextViews() {
        getValueEditText().setDecimalInput();
        getValueEditText().addTextChangedListener(textWatcher);
        // Validation errors are shown when focus leaves the dose field, not on each keystroke.
        getValueEditText().setOnFocusChangeListener(focusListener);
        getValueEditText().setOnKeyboardPressListener(keyListener);
    }

    private final EventValueEditText.KeyboardPressListener keyListener = this::onKeyPressed;

    private boolean hasInsulinType() {
        // NONE counts as having no type, the same as null.
        return (selectedInsulinType != null && selectedInsulinType != InsulinType.NONE);
    }

    private boolean isValueInRange() {
        float value = getValue();
        // Both ends are inclusive: 0 and 250 pass, while -1 and 250.5 fail.
        return value >= 0 && value <= 250;
    }

    private void onDateTimeClick(View dateTimePicker) {
        showDatePicker();
    }

    private void onInsulinTypeClick(View unitView) {
        showInsulinTypePicker();
    }

    private void onKeyPressed(KeyEvent event) {
        if (getValueEditText().hasFocus()) {
            // A back key-down clears focus, which triggers the validation in onFocusChanged.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                getValueEditText().clearFocus();
            }
        }
    }

    private final View.OnFocusChangeListener focusListener = this::onFocusChanged;

    /**
     * isNotesValid is true when the dose text is blank, so leaving an empty dose field reports
     * nothing. A non-blank dose that is out of range, or that has no type, reports
     * getValidationErrorMessage.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if (listener != null) {
            if (!hasFocus && isNotesValid()) {
                return;
            }
            if (!hasFocus && !isValueValid()) {
                listener.onValidationError(getValidationErrorMessage());
            }
        }
    }

    /**
     * Uses selectedIndex from item taps, not selectedOption, as an index into
     * InsulinType.values(). With no tap, the index of the type current when the picker opened is used.
     */
    private void onInsulinTypeSelected(DialogInterface dialog, int selectedOption) {
        setInsulinType(InsulinType.values()[selectedIndex]);
        updateInsulinTypeDisplay();
    }

    private void onInsulinItemClick(AlertDialog dialog, AdapterView parent, View view, int position, long id) {
        // Paints the tapped row with the divider color and every other row with the background
        // color. It also stores the tapped position for onInsulinTypeSelected.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if (position == i) {
                selectedIndex = position;
                view.setBackgroundColor(getContext().getColor(R.color.divider));
            } else {
                dialog.getListView().getChildAt(i).setBackgroundColor(getContext().getColor(R.color.background));
            }
        }
    }

    private void updateInsulinTypeDisplay() {
        // A non-empty device source hides the dose and unit views and skips the validity refresh.
        // Otherwise both views are shown and the unit label shows the type.
        if (event != null && event.getDeviceSource() != null && !event.getDeviceSource().equals("")) {
            binding.unitView.setVisibility(View.GONE);
            binding.valueView.setVisibility(View.GONE);
        } else {
            binding.unitView.setVisibility(View.VISIBLE);
            binding.valueView.setVisibility(View.VISIBLE);
            refreshValidity();
            binding.unitView.setText(selectedInsulinType.getLabelRes());
        }
        // The header title follows the type only when one is set; null or NONE leaves the previous
        // title.
        if (hasInsulinType()) {
            getEventTypeTextView().setText(getContext().getString(selectedInsulinType.getLabelRes()));
        }
    }

    private void setInsulinType(InsulinType type) {
        selectedInsulinType = type;
        updateInsulinTypeDisplay();
    }

    @Override
    public void onInsulinOtherSelected(){
        // Clears the unit label and shows the othertype message in an alert with an OK button; the
        // selected type is not changed here.
        binding.unitView.setText("");
        DialogUtils.showAlertWithListeners((Activity)getContext(),-1, R.string.othertype, R.string.ok,-1,null);
    }

    protected void showInsulinTypePicker(){
        CharSequence[] types = InsulinType.getDisplayNames(getContext());
        selectedIndex = selectedInsulinType.ordinal();
        insulinTypeAdapter = new OptionListAdapter(getContext(), types, selectedInsulinType.getCode(), 1);
        AlertDialog dialog = DialogUtils.showChoiceAlert(getContext(), R.string.insulintype, R.string.ok, insulinTypeAdapter, this::onInsulinTypeSelected);
        // Taps only change the highlight and selectedIndex. The type itself changes only when OK
        // calls onInsulinTypeSelected.
        dialog.getListView().setOnItemClickListener((parent, view, position, id)-> onInsulinItemClick(dialog,parent,view,position,id));
        dialog.show();
    }

	@Override
	@NonNull
	public View getCollapsingView() {
		return binding.contentLayout;
	}

	@Override
	public TextView getDateTimeSecondaryTextView() {
		return binding.headerView.getDateTimeSecondaryTextView();
	}

	@Override
	protected TextView getDateTimeTextView() {
		return binding.labelView;
	}

	@Override
	protected ImageView getEventIconImageView() {
		return binding.headerView.getEventIconImageView();
	}

	@Override
	@NonNull
	public TrendCategory getEventType() {
		return TrendCategory.INSULIN;
	}

	@Override
	protected TextView getEventTypeTextView() {
		return binding.headerView.getEventTypeTextView();
	}

	@Override
	protected FooterEventView getFooterEventView() {
		return binding.footerView;
	}

	@Override
	protected HeaderEventViewHolder getHeaderView() {
		return binding.headerView;
	}

	@Override
	protected EditText getNotesEditText() {
		return binding.footerView.getNotesEditText();
	}

	@Override
	protected View getNotesViewContainer() {
		return binding.headerView.getNotesContainer();
	}

	@Override
	protected TextView getRoundedMessageTextView() {
		// This view has no rounded message view, so callers receive null.
		return null;
	}

	public InsulinType getSelectedInsulinType() {
		return selectedInsulinType;
	}

	@Override
	public String getValidationErrorMessage() {
		// A dose that is in range but still fails validation gets the othertype text, and an
		// out-of-range dose gets the invalid-dose text.
		int message = isValueInRange() ? R.string.othertype : R.string.value_insulin_invalid;
		return getContext().getString(message);
	}

	@Override
	public EventValueEditText getValueEditText() {
		return binding.headerView.getValueEditText();
	}

	@Override
	public boolean isEventEditable() {
		// A new entry with no stored event is always editable.
		if (event == null) {
			return true;
		}
		boolean typeValid = isValueInRange();
		// True when the dose text, type code, date and time, and notes all match the stored event.
		// Notes also count as matching when they are empty and the event source is null.
		boolean typeSame = getValueEditText() != null && getValueEditText().getText().toString().equals(event.formatGlucose())
				&& selectedInsulinType != null && selectedInsulinType != InsulinType.NONE
				&& selectedInsulinType.getCode() == event.getActivityType()
				&& getFooterEventView() != null && getEventDateTime().equals(event.getLocalTime()) && getFooterEventView() !=null
				&& (getFooterEventView().getNotes().equals(event.getSource()) || (getFooterEventView().getNotes().isEmpty() && event.getSource() == null));

		// Returns true only when the dose is in range and at least one field differs from the
		// stored event.
		return (typeValid && !typeSame);
	}

	@Override
	public boolean isNotesValid() {
		// Returns true when the dose text, not the notes text, is blank; isValueValid and
		// onFocusChanged rely on that meaning.
		return InputValidator.isBlank(getValueEditText().getText().toString());
	}

	@Override
	public boolean isReadOnly() {
		return InsulinType.OTHER.equals(getSelectedInsulinType());
	}

	@Override
	public boolean isValueValid() {
		// Valid means dose text that is not blank, a value from 0 to 250, and a type that is
		// neither null nor NONE.
		return !(isNotesValid() || !isValueInRange()) && hasInsulinType();
	}

	@Override
	public void bindEvent() {
		// The watchers are removed while the fields are filled from the event, so the setText
		// calls do not send validity callbacks. They are added back at the end.
		getValueEditText().removeTextChangedListener(textWatcher);
		getFooterEventView().removeNotesTextWatcher(textWatcher);
		super.bindEvent();
		getValueEditText().setText(event.formatGlucose());
		binding.headerView.getDateTimeSecondaryTextView().setText(getFormattedDateTime());
		binding.headerView.getAnnotationTextView().setVisibility((event.hasDeviceSource()) ? View.VISIBLE : View.GONE);
		binding.headerView.getAnnotationTextView().setText(AppUtils2.getDataSourceName(getContext(), event));
		// The stored activity type code becomes the selected type, which also updates the unit
		// label, view visibility and title.
		setInsulinType(InsulinType.fromCode(event.getActivityType()));
		getValueEditText().addTextChangedListener(textWatcher);
		getFooterEventView().setNotesTextWatcher(textWatcher);
	}

	@Override
	public void refreshLayout() {
		// Shows the unit string in the header and hides its small icon.
		binding.headerView.getUnitOfMeasureTextView().setText(R.string.u);
		binding.headerView.getSmallIconImageView().setVisibility(View.GONE);
	}

}
