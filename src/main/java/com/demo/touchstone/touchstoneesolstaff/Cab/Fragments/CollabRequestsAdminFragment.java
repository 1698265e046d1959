/*
 * Shows an admin the collaborated cab requests that still have a Pending status. When the view is
 * created, it reads the shared list of collaborated requests from the application's Globals and
 * keeps each one whose status entries include a Pending description. It then shows either a
 * no-data image, or a request count with a RecyclerView backed by CollabRequestAdminAdapter. While
 * started, it listens on the default EventBus for UpdateAdapter events, and an "update" event
 * stores "2" under the "viewPagerItem" preference key.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.Cab.Adapters.CollabRequestAdminAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.UpdateAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link CollabRequestsAdminFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class CollabRequestsAdminFragment extends Fragment
{
    /**
     * Only read by onButtonPressed; while it is null, button presses are dropped.
     */
    private OnFragmentInteractionListener mListener;
    private View view;
    private RecyclerView recyclerView;
    private List<ApproveCabRequestData.CollaboratedBean>collabReqList;
    /**
     * Created empty in initializeViews and passed to the adapter alongside the filtered request
     * list.
     */
    private List<List<ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean>> collabPendingReqList;
    /**
     * Filtered requests shown by the list; it is rebuilt from scratch each time the view is
     * created.
     */
    private List<ApproveCabRequestData.CollaboratedBean> collabIdList;
    private Globals globals;
    private ImageView noDataImgView;
    private TextView listSizeTextView;
    private CollabRequestAdminAdapter collabReqListAdapter;

    public CollabRequestsAdminFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return  inflater.inflate(R.layout.fragment_collab_requests_admin, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that initializeViews can look up child views, so it must be set before that
        // call.
        this.view=view;
        initializeViews();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registering here and unregistering in onStop means updateAdapter only receives events
        // between start and stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void initializeViews()
    {
        recyclerView=(RecyclerView)view.findViewById(R.id.collab_req_recyclerview);
        noDataImgView=(ImageView)view.findViewById(R.id.nodataimg);
        listSizeTextView=(TextView)view.findViewById(R.id.listsizetextview);
        // The application object is cast to Globals, which holds the admin's collaborated
        // requests.
        globals=(Globals)getActivity().getApplicationContext();
        collabPendingReqList = new ArrayList<>();
        collabIdList=new ArrayList<>();
        // A request is added once for every status entry whose description equals "Pending",
        // ignoring case. A request with two pending entries appears twice, and one with none is
        // skipped.
        for(int i=0;i<globals.getAdminCabReqCollab().size();i++)
        {
            for(int j=0;j<globals.getAdminCabReqCollab().get(i).getCollaborateStatusObj().size();j++)
            {
                if("Pending".equalsIgnoreCase(globals.getAdminCabReqCollab().get(i).getCollaborateStatusObj().get(j).getCollaborateStatusdesc()))
                {
                    collabIdList.add(globals.getAdminCabReqCollab().get(i));
                }
            }
        }
        // With no matches, the count text is hidden and the placeholder image is shown. Otherwise
        // the count, for example "Number of requests: 3", is shown and the adapter is attached.
        if(collabIdList.size()==0)
        {
            listSizeTextView.setVisibility(View.GONE);
            noDataImgView.setVisibility(View.VISIBLE);
        }
        else
        {
            listSizeTextView.setVisibility(View.VISIBLE);
            listSizeTextView.setText("Number of requests: "+collabIdList.size());
            initiateAdapter(collabIdList);
        }
    }

    /**
     * The parameter shadows the field of the same name, so the filtered list passed in is what the
     * adapter receives; the layout manager gives a vertical list.
     */
    private void initiateAdapter(List<ApproveCabRequestData.CollaboratedBean> collabReqList)
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        collabReqListAdapter = new CollabRequestAdminAdapter(getActivity(), collabPendingReqList,collabReqList);
        recyclerView.setAdapter(collabReqListAdapter);
    }

    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Runs on the main thread. Any event string other than "update", including null, is ignored
     * because equals is called on the literal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAdapter(UpdateAdapter updateAdapter)
    {
        String event=updateAdapter.getString();
        if("update".equals(event))
        {
            Local.saveDataPrefs(getActivity(),"viewPagerItem","2");
        }
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }
}
